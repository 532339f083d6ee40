/*
 * Builds the trips screen: a ViewPager of trip-list fragments under a TabLayout, with UPCOMING,
 * ACTIVE and DELIVERED tabs, plus SETTLED and PAID when the IsAccounting preference is true. Each
 * tab gets a custom badge view holding its label and a counter, and the selected tab's label is
 * recolored. After setup, loadTripCounts enqueues a request handled by TripCountCallback, which
 * posts TripCountUiUpdate to fill the badges and may switch to the ACTIVE tab. The static instance
 * and the public tabLayout, viewPager and session fields are how those classes reach this
 * fragment.
 */
package com.lanrero.com.afmdriver.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.fragment.ActivetFragment;
import com.lanrero.com.afmdriver.fragment.DeliveredFragment;
import com.lanrero.com.afmdriver.fragment.PaymentFragment;
import com.lanrero.com.afmdriver.fragment.SettlementFragment;
import com.lanrero.com.afmdriver.fragment.UpcomingFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import app.driver.common.base.adapter.TabsPagerAdapter;
import app.api.model.TripCounts;
import app.network.ApiClient;
import app.data.local.AppPreferences;
import ui.home.HomeViewModel;

import retrofit2.Call;

public class HomeFragment extends Fragment{


    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Public because TripCountUiUpdate reads IsAccounting and stores counts through it; it is
     * replaced in onCreateView and in each loadTripCounts call.
     */
    public AppPreferences session;
    public TextView infoText1,infoText2;
    private View rootView;

    private HomeViewModel homeViewModel;
    /**
     * Set in onCreateView, so getInstance returns null until a view has been created and
     * afterwards the most recently created one.
     */
    private static HomeFragment instance;
    public static HomeFragment getInstance(){
        return instance;
    }

    /**
     * isActive travels to TripCountCallback as goToActive; when true and exactly one trip is
     * active, the update switches the pager to the ACTIVE tab.
     */
    public void loadTripCounts(boolean isActive) throws Exception {

        ApiInterface service = ApiClient.getClient(getActivity()).create(ApiInterface.class);

         session=new AppPreferences(getActivity());
        String tripId=new StringBuilder("").append(session.getString("RefTripId")).toString();
        String refType=new StringBuilder("").append(session.getString("RefType")).toString();
        String refId=new StringBuilder("").append(session.getString("RefID")).toString();
        String corporateId=new StringBuilder("").append(session.getString("corporateId")).toString();
        String token=new StringBuilder("bearer ").append(session.getString("accessToken")).toString();

        Call<TripCounts> call = service.getAllTripCount(tripId, refType,refId,corporateId,token,"application/json");

        // The callback holds this fragment, and the later UI update reads its tabLayout, viewPager
        // and session.
        call.enqueue(new TripCountCallback(this,isActive));

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //setup views
        View root = inflater.inflate(R.layout.trips_activity, container, false);
        // Binding must happen before viewPager and tabLayout are used below.
        ButterKnife.bind(this,root);
        instance=this;
        try{

            session=new AppPreferences(getActivity());
            // The child fragment manager makes the tab fragments belong to this fragment rather
            // than to the activity.
            TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());

            // Tab positions are fixed: 0 UPCOMING, 1 ACTIVE, 2 DELIVERED, 3 SETTLED, 4 PAID;
            // TripCountUiUpdate writes badges by these same indexes.
            adapter.addFragment(new UpcomingFragment(), "UPCOMING");
            adapter.addFragment(new ActivetFragment(), "ACTIVE");
            adapter.addFragment(new DeliveredFragment(), "DELIVERED");

            // settlement and payment tabs are shown only when accounting is enabled
            if(session.getBoolean("IsAccounting")){
                adapter.addFragment(new SettlementFragment(), "SETTLED");
                adapter.addFragment(new PaymentFragment(), "PAID");
            }


            viewPager.setAdapter(adapter);

            // Tabs are created here from the adapter's pages, so getTabAt is only usable after
            // this call.
            tabLayout.setupWithViewPager(viewPager);

            // The custom badge layout must be attached before getCustomView() is read for labels and
            // counters; without it the tab has no custom view.
            tabLayout.getTabAt(0).setCustomView(R.layout.custome_badge);
            tabLayout.getTabAt(1).setCustomView(R.layout.custome_badge);
            tabLayout.getTabAt(2).setCustomView(R.layout.custome_badge);

            // The preference is read again here and in TripCountUiUpdate; every read must agree
            // with the one that added pages, or getTabAt(3) returns null when only three tabs
            // exist.
            if(session.getBoolean("IsAccounting")){
                tabLayout.getTabAt(3).setCustomView(R.layout.custome_badge);
                tabLayout.getTabAt(4).setCustomView(R.layout.custome_badge);
            }

            TabLayout.Tab tab = tabLayout.getTabAt(0);
            View relativeLayout = tab.getCustomView();
            TextView tabTextView = relativeLayout.findViewById(R.id.tab_name);
            // The custom view hides the default tab text, so the label is written into tab_name
            // explicitly.
            tabTextView.setText("UPCOMING");

            TabLayout.Tab tab1 = tabLayout.getTabAt(1);
            View relativeLayout1 = tab1.getCustomView();
            TextView tabTextView1 = relativeLayout1.findViewById(R.id.tab_name);
            tabTextView1.setText("ACTIVE");

            TabLayout.Tab tab2 = tabLayout.getTabAt(2);
            View relativeLayout2 = tab2.getCustomView();
            TextView tabTextView2 = relativeLayout2.findViewById(R.id.tab_name);
            tabTextView2.setText("DELIVERED");

            if(session.getBoolean("IsAccounting")){
                TabLayout.Tab tab3 = tabLayout.getTabAt(3);
                View relativeLayout3 = tab3.getCustomView();
                TextView tabTextView3 = relativeLayout3.findViewById(R.id.tab_name);
                tabTextView3.setText("SETTLED");

                TabLayout.Tab tab4 = tabLayout.getTabAt(4);
                View relativeLayout4 = tab4.getCustomView();
                TextView tabTextView4 = relativeLayout4.findViewById(R.id.tab_name);
                tabTextView4.setText("PAID");
            }



            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab at the selected tab's own position is that tab, so only its label
                    // color changes; the badge is left alone.
                    TabLayout.Tab unselectedTab = tabLayout.getTabAt(tab.getPosition());
                    View relativeLayoutUnselected = unselectedTab.getCustomView();
                    TextView tabTextViewUnselected = relativeLayoutUnselected.findViewById(R.id.tab_name);

                    tabTextViewUnselected.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TabLayout.Tab unselectedTab = tabLayout.getTabAt(tab.getPosition());
                    View relativeLayoutUnselected = unselectedTab.getCustomView();
                    TextView tabTextViewUnselected = relativeLayoutUnselected.findViewById(R.id.tab_name);

                     tabTextViewUnselected.setTextColor(getResources().getColor(R.color.gray));

                }

            });


        }catch (Exception e){
            // Any setup error is only printed, and the trip-count request below still runs.
            e.printStackTrace();
        }

        try {

            // Passing true lets the first count response jump to the ACTIVE tab when exactly one
            // trip is active.
            loadTripCounts(true);

        } catch (Exception e) {

            e.printStackTrace();

        }


        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        try {
            ((MainActivity) getActivity()).setToolbarTitle("TRIPS");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
