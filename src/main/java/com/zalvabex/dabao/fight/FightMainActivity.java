/*
 * Runs a fill-the-line puzzle: a target line is chosen, padded with random pool characters up to
 * nine, and shuffled across nine choice tiles, and the player taps tiles to fill the answer slots
 * in order. onCreate takes the line either from a ChunBean list passed as "textBean" or from the
 * clauses of a DiscoverBean.ShiciBean passed as "bean", then wires the tiles and the hint, undo
 * and tips buttons. choseViews and choseText grow and shrink together and drive configAnswer. Once
 * their length reaches the line length, onClick checks the answer and schedules reset, which draws
 * a new line.
 */
package com.zalvabex.dabao.fight;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalvabex.dabao.TipsDialog;
import com.zalvabex.dabao.collect.PoemDetailActivity;
import com.zalvabex.dabao.discover.DiscoverBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

import xx.yc.pridalia.R;

public class FightMainActivity extends AppCompatActivity implements View.OnClickListener {
    //传完整的一句诗word，剩下的再拼接

    /**
     * 选择区
     */
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    TextView textView8;
    TextView textView9;

    /**
     * 答案区
     */
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    TextView tv9;

    private final List<TextBean> data = new ArrayList<>();
    //用于存放选择区的textview组件，方便进行逻辑操作
    private List<TextView> choseViews = new ArrayList<>();
    /**
     * Choice tiles in layout order; their text is refilled from randomText by index, and hint
     * scans them for a visible match.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Answer slots; slot i shows the i-th pick, and slots at index normalLine.length() and above
     * are set GONE.
     */
    private List<TextView> answerTv = new ArrayList<>();
    //用于计算选择区选择结果
    private List<String> choseText = new ArrayList<>();
    /**
     * Clauses of the featured poem, kept so reset can draw another target from the same poem.
     */
    private List<String> lines = new ArrayList<>();
    //设置文字区字符串
    private String normalLine;
    private String randomLine;
    /**
     * Target line as one string per character; hint indexes it by the number of picks made so far.
     */
    private ArrayList<String> normalLineText;
    private ArrayList<String> randomText;

    //如果传过来的是精选，要用这个bean
    private DiscoverBean.ShiciBean bean;
    //如果是闯关，要存储文字
    private ArrayList<TextBean.ChunBean> chunBeanList;
    //每次调用重置后 选取一个chunBean，获得bean的内容。
    private TextBean.ChunBean chunBean;

    /**
     * 随机文字区文字
     */
    private String[] randomList;
    ImageView tips;
    ImageView hint;
    ImageView recover;
    /**
     * Pool of filler characters separated by the enumeration comma; it is split once in onCreate
     * into randomList for configTextList.
     */
    static String randomStr = "的、一、是、在、不、了、有、和、人、这、中、大、为、上、个、国、我、以、要、他、时、来、用、们、生、到、作、地、于、出、就、分、对、成、会、可、主、发、年、动、同、工、也、能、下、过、子、说、产、种、面、而、方、后、多、定、行、学、法、所、民、得、经、十、三、之、进、着、等、部、度、家、电、力、里、如、水、化、高、自、二、理、起、小、物、现、实、加、量、都、两、体、制、机、当、使、点、从、业、本、去、把、性、好、应、开、它、合、还、因、由、其、些、然、前、外、天、政、四、日、那、社、义、事、平、形、相、全、表、间、样、与、关、各、重、新、线、内、数、正、心、反、你、明、看、原、又、么、利、比、或、但、质、气、第、向、道、命、此、变、条、只、没、结、解、问、意、建、月、公、无、系、军、很、情、者、最、立、代、想、已、通、并、提、直、题、党、程、展、五、果、料、象、员、革、位、入、常、文、总、次、品、式、活、设、及、管、特、件、长、求、老、头、基、资、边、流、路、级、少、图、山、统、接、知、较、将、组、见、计、别、她、手、角、期、根、论、运、农、指、几、九、区、强、放、决、西、被、干、做、必、战、先、回、则、任、取、据、处、队、南、给、色、光、门、即、保、治、北、造、百、规、热、领、七、海、口、东、导、器、压、志、世、金、增、争、济、阶、油、思、术、极、交、受、联、什、认、六、共、权、收、证、改、清、美、再、采、转、更、单、风、切、打、白、教、速、花、带、安、场、身、车、例、真、务、具、万、每、目、至、达、走、积、示、议、声、报、斗、完、类、八、离、华、名、确、才、科、张、信、马、节、话、米、整、空、元、况、今、集、温、传、土、许、步、群、广、石、记、需、段、研、界、拉、林、律、叫、且、究、观、越、织、装";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("闯关");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        randomList = randomStr.split("[、]");
        bean = (DiscoverBean.ShiciBean) getIntent().getSerializableExtra("bean");
        Bundle extras = getIntent().getExtras();
        if (bean == null) {
            // Text-bean mode: the passed list is copied so reset can keep drawing a random
            // ChunBean from it, and that entry's Rightkey becomes the target line.
            chunBeanList = new ArrayList<>((List) extras.getSerializable("textBean"));
            int dindex=new Random().nextInt(chunBeanList.size());
            chunBean = chunBeanList.get(dindex);
            normalLine =chunBean.getRightkey() ;
        } else {
            // Featured mode: the poem is split on its full-width commas and sentence-ending marks,
            // and one clause is picked at random as the target line.
            lines = Arrays.asList(bean.getShici().split("[，。？！；]"));
            int index = new Random().nextInt(lines.size());
            normalLine = lines.get(index);
        }
        // Splitting on the empty pattern gives one entry per character; the check drops a leading
        // empty entry where the runtime's split yields one, so index 0 is always the first
        // character.
        normalLineText= new ArrayList<String>(Arrays.asList(normalLine.split("")));
        if (normalLineText.get(0).equals("")){
            normalLineText.remove(0);
        }

        // Example: a 5-character line gets 4 pool characters appended, making the 9 tiles, which
        // are then shuffled so the answer's order is hidden.
        randomLine = configTextList(normalLine);
        randomText= new ArrayList<String>(Arrays.asList(randomLine.split("")));
        if (randomText.get(0).equals("")){
            randomText.remove(0);
        }
        Collections.shuffle(randomText);
        /**
         * 选择区域
         */
        textView1 = findViewById(R.id.textview1);
        textView2 = findViewById(R.id.textview2);
        textView3 = findViewById(R.id.textview3);
        textView4 = findViewById(R.id.textview4);
        textView5 = findViewById(R.id.textview5);
        textView6 = findViewById(R.id.textview6);
        textView7 = findViewById(R.id.textview7);
        textView8 = findViewById(R.id.textview8);
        textView9 = findViewById(R.id.textview9);
        textViews.add(textView1);
        textViews.add(textView2);
        textViews.add(textView3);
        textViews.add(textView4);
        textViews.add(textView5);
        textViews.add(textView6);
        textViews.add(textView7);
        textViews.add(textView8);
        textViews.add(textView9);
        // Indices 0 to 8 are read here, one per tile, matching the nine characters configTextList
        // pads up to.
        textView1.setText(randomText.get(0));
        textView2.setText(randomText.get(1));
        textView3.setText(randomText.get(2));
        textView4.setText(randomText.get(3));
        textView5.setText(randomText.get(4));
        textView6.setText(randomText.get(5));
        textView7.setText(randomText.get(6));
        textView8.setText(randomText.get(7));
        textView9.setText(randomText.get(8));
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView6.setOnClickListener(this);
        textView7.setOnClickListener(this);
        textView8.setOnClickListener(this);
        textView9.setOnClickListener(this);
        /**
         * 答案区域
         */
         tv1 = findViewById(R.id.tv1);
         tv2 = findViewById(R.id.tv2);
         tv3 = findViewById(R.id.tv3);
         tv4 = findViewById(R.id.tv4);
         tv5 = findViewById(R.id.tv5);
         tv6 = findViewById(R.id.tv6);
         tv7 = findViewById(R.id.tv7);
         tv8 = findViewById(R.id.tv8);
         tv9 = findViewById(R.id.tv9);
        answerTv.add(tv1);answerTv.add(tv2);answerTv.add(tv3);answerTv.add(tv4);answerTv.add(tv5);
        answerTv.add(tv6);answerTv.add(tv7);answerTv.add(tv8);answerTv.add(tv9);
        // Only the first normalLine.length() slots stay visible; for a 5-character line, slots 5
        // to 8 are hidden.
        for (int i = normalLine.length(); i < answerTv.size(); i++) {
            TextView temp = answerTv.get(i);
            temp.setVisibility(View.GONE);
        }

        tips = findViewById(R.id.tips);
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog tipsDialog=new TipsDialog(FightMainActivity.this);
                tipsDialog.show();
                // Dismisses the dialog after 3 seconds; the isDestroyed check skips the dismiss if
                // the activity was destroyed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            tipsDialog.dismiss();
                        }
                        }
                    },3000);
                }
            });
        hint = findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hint stops one short of the full line, so the last character and the answer
                // check are always left to a tile tap in onClick.
                if (choseText.size()==normalLine.length()-1){
                    return;
                }
                if (choseText.size()>=normalLineText.size()){
                    return;
                }
                // The next expected character is chosen by position, without checking earlier
                // picks; if no visible tile carries it, for example because the player already
                // used it, nothing happens.
                String tempWord = normalLineText.get(choseText.size());
                for (int i = 0; i < textViews.size(); i++) {
                    TextView item=textViews.get(i);
                    // Only the first visible tile with that text is taken, mirroring a tap but
                    // without running the answer check.
                    if (item.getText().equals(tempWord)&&item.getVisibility()==View.VISIBLE){
                        item.setVisibility(View.INVISIBLE);
                        choseViews.add(item);
                        choseText.add(tempWord);
                        configAnswer();
                        return;
                    }
                }
            }
        });
        recover = findViewById(R.id.recover);
        recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full answer waits for its check's reset, as a tap in onClick does.
                if (choseViews.size()==0 || choseViews.size()==normalLine.length()){
                    return;
                }
                TextView lastPick=choseViews.get(choseViews.size()-1);
                lastPick.setVisibility(View.VISIBLE);
                // Because choseViews and choseText grow together, the last pick's slot is at index
                // choseText.size() - 1; it is cleared before both lists drop their last entry.
                TextView lastSlot = answerTv.get(choseText.size() - 1);
                lastSlot.setText("");
                choseViews.remove(choseViews.size()-1);
                choseText.remove(choseText.size()-1);
                Log.d("TAG", "onClick: ");
            }
        });
    }
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // A full set of picks means a check has already run and a reset is pending; further taps
        // are ignored until reset clears the lists.
        if (choseViews.size() == normalLine.length()) {
            return;
        }

        String result = null;
        // Chosen tiles become INVISIBLE rather than GONE so the grid keeps its layout; result
        // stays null when the view is not visible, so no check runs.
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.INVISIBLE);
            choseViews.add((TextView) v);
            //获取选择区选择内容
            choseText.add((String) ((TextView) v).getText());
            result = StringUtils.join(choseText, "");
            Log.d("text", "onClick: "+choseText.toString());

        }
        configAnswer();

        // The check runs only when the pick count reaches the line length; for a 5-character
        // target, the fifth tap joins the picks and compares them with normalLine.
        if (result != null && result.length() == normalLine.length()) {
            if (result.equals(normalLine)) {
                Log.d("finish", "onClick: 回答正确");
                // The detail screen receives whichever source the puzzle came from, under the same
                // extra key that onCreate read it from.
                Intent intent = new Intent(FightMainActivity.this, PoemDetailActivity.class);
                if (bean==null){
                    intent.putExtra("textBean", chunBean);
                }else {
                    intent.putExtra("bean", bean);
                }
                startActivity(intent);

                // The puzzle resets a second later while this activity stays below the detail
                // screen, so a new line is waiting when the player comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 1000);
            } else {
                Toast.makeText(this, "回答错误", Toast.LENGTH_SHORT).show();
                // The wrong answer stays on screen for 2 seconds before reset draws a new line.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 2000);
            }
        }

    }

    /**
     * 在答案区正确回显自己的选择
     */
    private void configAnswer() {
        // Rewrites slots 0 to choseViews.size() - 1 from the picked tiles' text; slots past that
        // are left as they are, which is why undo clears its own slot.
        for (int i = 0; i < choseViews.size(); i++) {
            TextView item = choseViews.get(i);
            String itext = (String) item.getText();
            TextView textView = answerTv.get(i);
            textView.setText(itext);
        }
    }

    /**
     * 配置初始汉字集
     */
    private String configTextList(String word) {
        // Pads the line to nine characters with pool picks, which may repeat; a line of nine or
        // more characters gets none, because count is then zero or negative.
        int count = 9 - word.length();
        for (int i = 0; i < count; i++) {
            String cword = randomList[new Random().nextInt(randomList.length)];
            word = word + cword;
        }
        return word;
    }

    /**
     * 重置工作
     */
    private void reset() {
        // Draws a new target from the same source onCreate used, so a puzzle from a featured poem
        // keeps drawing clauses of that poem.
        if (bean == null) {
            int dindex=new Random().nextInt(chunBeanList.size());
            chunBean = chunBeanList.get(dindex);
            normalLine =chunBean.getRightkey() ;
        } else {
            int index = new Random().nextInt(lines.size());
            normalLine = lines.get(index);
        }
        normalLineText= new ArrayList<String>(Arrays.asList(normalLine.split("")));
        if (normalLineText.get(0).equals("")){
            normalLineText.remove(0);
        }
        randomLine = configTextList(normalLine);
        randomText= new ArrayList<String>(Arrays.asList(randomLine.split("")));
        if (randomText.get(0).equals("")){
            randomText.remove(0);
        }
        Collections.shuffle(randomText);

        // Picked tiles are made visible again before choseViews is cleared at the end; otherwise
        // they would stay hidden.
        for (int i = 0; i < choseViews.size(); i++) {
            TextView item = choseViews.get(i);
            item.setVisibility(View.VISIBLE);
        }
        // All slots are shown and emptied first, since the new line may be longer than the last;
        // the loop below hides the surplus again.
        for (int i = 0; i < answerTv.size(); i++) {
            TextView temp = answerTv.get(i);
            temp.setVisibility(View.VISIBLE);
            temp.setText("");
        }
        textView1.setText(randomText.get(0));
        textView2.setText(randomText.get(1));
        textView3.setText(randomText.get(2));
        textView4.setText(randomText.get(3));
        textView5.setText(randomText.get(4));
        textView6.setText(randomText.get(5));
        textView7.setText(randomText.get(6));
        textView8.setText(randomText.get(7));
        textView9.setText(randomText.get(8));
        for (int i = normalLine.length(); i < answerTv.size(); i++) {
            TextView temp = answerTv.get(i);
            temp.setVisibility(View.GONE);
        }
        choseViews.clear();
        choseText.clear();
    }



    /**
     * This hook is called whenever an item in your options menu is selected.
     * The default implementation simply returns false to have the normal
     * processing happen (calling the item's Runnable or sending a message to
     * its Handler as appropriate).  You can use this method for any items
     * for which you would like to do processing without those other
     * facilities.
     *
     * <p>Derived classes should call through to the base class for it to
     * perform the default menu handling.</p>
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
