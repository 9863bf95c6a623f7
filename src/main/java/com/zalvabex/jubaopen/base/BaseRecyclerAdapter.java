/*
 * RecyclerView adapter whose positions run through headers, then the data items in mList, then
 * footers. The view type is derived purely from position ranges. Header and footer views come from
 * ItemView callbacks. Data rows are created by a subclass-supplied IViewHolder, wrapped in
 * BaseViewHolder, and bound with data-relative indexes. Click and long-click listeners are
 * attached on every bind and report positions with the header count subtracted.
 */
package com.zalvabex.jubaopen.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.jubaopen.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three view types are 1, 2 and 3; data rows all share one type, whatever the subclass
     * needs.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = TYPE_HEADER + 1;
    private static final int TYPE_ITEM = TYPE_FOOTER + 1;

    protected final List<T> mList = new ArrayList<>();
    /**
     * addHeaderView and addFooterView clear these lists first, so each holds at most one entry;
     * onCreateViewHolder likewise uses only entry 0.
     */
    private final ArrayList<ItemView> mHeaderList = new ArrayList<>(2);
    private final ArrayList<ItemView> mFooterList = new ArrayList<>(2);

    protected OnItemClickListener mClickListener;
    protected BaseListAdapter.OnItemLongClickListener mLongClickListener;


    /**
     * Interface definition for a callback to be invoked when an item in this RecyclerView has
     * been clicked.
     */
    public interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         * <p>
         * Implementers can call getItem(position) if they need
         * to access the data associated with the selected item.
         *
         * @param view     选中的item
         * @param position 点击的item的索引
         */
        void onItemClick(View view, int position);
    }

    /**
     * 要给Item添加头，给Item的ViewHolder添加头
     */
    public interface ItemView {
        /**
         * 创建View
         *
         * @param parent
         * @return
         */
        View onCreateView(ViewGroup parent);

        /**
         * 绑定View
         *
         * @param view 要和Item绑定
         */
        void onBindView(View view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclasses are needed because RecyclerView.ViewHolder is abstract; binding
        // for these rows happens through ItemView.onBindView.
        if (viewType == TYPE_HEADER) {
            View view = mHeaderList.get(0).onCreateView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == TYPE_FOOTER) {
            View view = mFooterList.get(0).onCreateView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            // The subclass's IViewHolder is kept by the BaseViewHolder, whose constructor calls
            // initView before the first bind.
            final IViewHolder<T> iViewHolder = createViewHolder(viewType);
            View view = iViewHolder.createItemView(parent);
            return new BaseViewHolder<>(view, iViewHolder);
        }
    }


    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Example with 1 header, 5 items and 1 footer: position 0 binds the header, positions 1–5
        // bind items 0–4, and position 6 binds footer index 0.
        if (position < mHeaderList.size()) {
            ItemView header = mHeaderList.get(position);
            header.onBindView(holder.itemView);
        } else if (position < (mHeaderList.size() + getItemSize())) {
            final BaseViewHolder<T> itemHolder = (BaseViewHolder<T>) holder;
            itemHolder.holder.onBind(getItem(position - mHeaderList.size()), position - mHeaderList.size());
            // The listener captures this bind's position and reports it minus the header count.
            // The click is dropped when FastClickUtil reports a rapid repeat, or when no listener
            // is set.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        if(FastClickUtil.isFastClick()){
                            return;
                        }
                        mClickListener.onItemClick(view, position - mHeaderList.size());
                    }
                }
            });
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Without a listener the long press is not consumed, so the view's default
                    // handling still applies.
                    if (mLongClickListener != null) {
                        return mLongClickListener.onItemLongClick(view, position - mHeaderList.size());
                    }
                    return false;
                }
            });
        } else {
            int footerIndex = position - mHeaderList.size() - getItemSize();
            ItemView footer = mFooterList.get(footerIndex);
            footer.onBindView(holder.itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data items maps to TYPE_FOOTER, matching the else branch in
        // onBindViewHolder.
        if (position < mHeaderList.size()) {
            return TYPE_HEADER;
        } else if (position < mHeaderList.size() + getItemSize()) {
            return TYPE_ITEM;
        }
        int newPosition = position - mHeaderList.size() - getItemSize();
        if (newPosition < mFooterList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Headers and footers are counted alongside data, so the adapter positions differ from
        // mList indexes by the header count.
        return mHeaderList.size() + getItemSize() + mFooterList.size();
    }

    public int getBookCount() {
        return getItemSize();
    }

    /**
     * Replaces any existing header rather than adding a second one; addFooterView behaves the same
     * way for footers.
     */
    public void addHeaderView(ItemView header) {
        mHeaderList.clear();
        mHeaderList.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(ItemView footer) {
        mFooterList.clear();
        mFooterList.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(ItemView footer) {
        mFooterList.remove(footer);
        notifyDataSetChanged();
    }

    public void removeHeaderView(ItemView header) {
        mHeaderList.remove(header);
        notifyDataSetChanged();
    }


    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int pos, T item) {
        mList.add(pos, item);
        notifyDataSetChanged();
    }

    public void addItems(int pos, List<T> list) {
        mList.addAll(pos, list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list contents, the same as refreshItems; addItemsNoClear is the appending
     * variant.
     */
    public void addItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItemsNoClear(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Does not notify the RecyclerView, and clear below does not either, so the caller must
     * trigger a refresh afterwards.
     */
    public void removeItem(T item) {
        mList.remove(item);
    }

    public void removeItems(List<T> list) {
        mList.removeAll(list);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes a data index, not an adapter position; subtract getHeaderSize from an adapter position
     * first.
     */
    public T getItem(int position) {
        return mList.get(position);
    }


    /**
     * Returns the backing list itself, so external changes alter the adapter's data without any
     * notification.
     */
    public List<T> getItems() {
        return mList;
    }

    public int getItemSize() {
        return mList.size();
    }


    public int getHeaderSize() {
        return mHeaderList.size();
    }

    public int getFotterSize() {
        return mFooterList.size();
    }

    public void refreshItems(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
    }

    /**
     * Register a callback to be invoked when an item in this RecyclerView has
     * been clicked.
     *
     * @param listener to be invoked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 注册一个Callback,使用long click.
     *
     * @param listener to be invoked.
     */
    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }
}
