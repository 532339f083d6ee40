/*
 * Shows an FAQ screen of six question rows, each of which toggles whether the answer card after it
 * is shown. The rows are FrameLayouts with even ids 0 to 10, and the answer for row N is the
 * CardView with id N+1; one boolean per row records whether its answer is hidden. onCreate also
 * swaps in a custom action bar that shows the activity title, and the up arrow acts like Back.
 */
package com.lanrero.com.afmdriver;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class FaqActivity extends AppCompatActivity {

    /**
     * A true flag means the answer is hidden and the next tap will show it.
     */
    public boolean card0Collapsed = true;
    /**
     * Same meaning for rows 2 to 10, each paired with answer card 3 to 11. All start true, so the
     * first tap on any row sets its answer VISIBLE whatever the layout's initial visibility. They
     * are fields because the anonymous listeners change them, and a captured local would have to
     * be effectively final.
     */
    public boolean card2Collapsed = true;
    public boolean card4Collapsed = true;
    public boolean card6Collapsed = true;
    public boolean card8Collapsed = true;
    public boolean card10Collapsed = true;

    @Override
    public boolean onSupportNavigateUp() {
        // Routing up navigation through onBackPressed makes it behave exactly like the system Back
        // key; returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.faq_activity);

        // findViewById infers its type from the variable, so a view of another class under this id
        // fails with a ClassCastException at the assignment.
        final FrameLayout cardView0 = findViewById(R.id.card_view0);
        final FrameLayout cardView2 = findViewById(R.id.card_view2);
        final FrameLayout cardView4 = findViewById(R.id.card_view4);
        final FrameLayout cardView6 = findViewById(R.id.card_view6);
        final FrameLayout cardView8 = findViewById(R.id.card_view8);
        final FrameLayout cardView10 = findViewById(R.id.card_view10);

        // Declared final so the anonymous listeners below can capture them.
        final CardView cardView1 = findViewById(R.id.card_view1);
        final CardView cardView3 = findViewById(R.id.card_view3);
        final CardView cardView5 = findViewById(R.id.card_view5);
        final CardView cardView7 = findViewById(R.id.card_view7);
        final CardView cardView9 = findViewById(R.id.card_view9);
        final CardView cardView11 = findViewById(R.id.card_view11);


        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag,
        // including the default title; the next two calls turn the home and up arrow back on.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The custom toolbar layout must contain toolbar_title; getTitle gives the activity's
        // label unless it was changed.
        TextView view = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        view.setText(getTitle());

        // Example: the first tap shows cardView1 and clears card0Collapsed; the second sets it
        // GONE, freeing its space, and sets the flag back to true. The five listeners below follow
        // the same pattern with their own flag and card.
        cardView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card0Collapsed) {
                    cardView1.setVisibility(View.VISIBLE);
                    card0Collapsed = false;
                } else {
                    cardView1.setVisibility(View.GONE);
                    card0Collapsed = true;
                }
            }
        });

        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card2Collapsed) {
                    cardView3.setVisibility(View.VISIBLE);
                    card2Collapsed = false;
                } else {
                    cardView3.setVisibility(View.GONE);
                    card2Collapsed = true;
                }
            }
        });

        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card4Collapsed) {
                    cardView5.setVisibility(View.VISIBLE);
                    card4Collapsed = false;
                } else {
                    cardView5.setVisibility(View.GONE);
                    card4Collapsed = true;
                }
            }
        });

        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card6Collapsed) {
                    cardView7.setVisibility(View.VISIBLE);
                    card6Collapsed = false;
                } else {
                    cardView7.setVisibility(View.GONE);
                    card6Collapsed = true;
                }
            }
        });

        cardView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card8Collapsed) {
                    cardView9.setVisibility(View.VISIBLE);
                    card8Collapsed = false;
                } else {
                    cardView9.setVisibility(View.GONE);
                    card8Collapsed = true;
                }
            }
        });

        cardView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card10Collapsed) {
                    cardView11.setVisibility(View.VISIBLE);
                    card10Collapsed = false;
                } else {
                    cardView11.setVisibility(View.GONE);
                    card10Collapsed = true;
                }
            }
        });


    }
}
