/*
 * Builds a SourceImpl over the items the base class keeps from the constructor's wrapper list.
 */
package game.pridalia;

import java.util.List;

public class ChunkTimeline extends BaseSource<Item, Item> {


    public ChunkTimeline(List<ItemWrapper<Item>> alist) {
        super(alist);
    }


    @Override
    public SourceImpl createSource() {
        return new SourceImpl(items);
    }
}
