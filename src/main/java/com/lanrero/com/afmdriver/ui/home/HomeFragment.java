package com.lanrero.com.afmdriver.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.j0;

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
import app.driver.common.base.network.ApiClient;
import app.data.local.AppPreferences;
import ui.home.HomeViewModel;

import retrofit2.Call;

/**
 * Trips screen: tabs for upcoming, active and delivered trips, plus settled and paid when
 * accounting is on, each with a count badge.
 */
public class HomeFragment extends Fragment{


    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public AppPreferences session;
    public TextView infoText1,infoText2;
    private View rootView;

    private HomeViewModel pagerAdapter;
    /**
     * Holds the last created view's fragment so other screens can reach it; it is null until
     * onCreateView has run.
     */
    private static HomeFragment instance;
    public static HomeFragment getInstance(){
        return instance;
    }

    /**
     * isActive is passed through to the callback, which switches to the ACTIVE tab only when
     * exactly one trip is active.
     */
    public void loadTripCounts(boolean isActive) throws Exception {

        ApiInterface service = ApiClient.getClient(r()).create(ApiInterface.class);

         session=new AppPreferences(r());
        String refCode=new StringBuilder("").append(session.getString("RefTripId")).toString();
        String refId=new StringBuilder("").append(session.getString("RefType")).toString();
        String tripId=new StringBuilder("").append(session.getString("RefID")).toString();
        String corporateId=new StringBuilder("").append(session.getString("corporateId")).toString();
        String token=new StringBuilder("bearer ").append(session.getString("accessToken")).toString();

        Call<TripCounts> call = service.getAllTripCount(refCode, refId,tripId,corporateId,token,"application/json");

        call.enqueue(new TripCountCallback(this,isActive));

    }

    @Override
    public View onCreateView(@j0 LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //setup views
        View root = inflater.inflate(R.layout.trips_activity, container, false);
        ButterKnife.bind(this,root);
        // Set before the tabs are built, so getInstance is available even if the setup below
        // throws.
        instance=this;
        try{

            session=new AppPreferences(r());
            // Tab order fixes the indexes 0 to 4 that the badge and label code uses below.
            TabsPagerAdapter adapter = new TabsPagerAdapter(r().L());

            adapter.addFragment(new UpcomingFragment(), "UPCOMING");
            adapter.addFragment(new ActivetFragment(), "ACTIVE");
            adapter.addFragment(new DeliveredFragment(), "DELIVERED");

            // settlement and payment tabs are shown only when accounting is enabled
            if(session.getBoolean("IsAccounting")){
                adapter.addFragment(new SettlementFragment(), "SETTLED");
                adapter.addFragment(new PaymentFragment(), "PAID");
            }


            viewPager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewPager);

            // The custom badge layout must be attached before tab.g() is read for labels and
            // counters; without it g() has no custom view.
            tabLayout.z(0).u(R.layout.custome_badge);
            tabLayout.z(1).u(R.layout.custome_badge);
            tabLayout.z(2).u(R.layout.custome_badge);

            // The accounting flag is read again here and must match the earlier read, or tabs 3
            // and 4 would be missing.
            if(session.getBoolean("IsAccounting")){
                tabLayout.z(3).u(R.layout.custome_badge);
                tabLayout.z(4).u(R.layout.custome_badge);
            }

            TabLayout.i_2 tab = tabLayout.z(0);
            View relativeLayout = tab.g();
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_name);
            tabTextView.setText("UPCOMING");

            TabLayout.i_2 tab1 = tabLayout.z(1);
            View relativeLayout1 = tab1.g();
            TextView tabTextView1 = (TextView) relativeLayout1.findViewById(R.id.tab_name);
            tabTextView1.setText("ACTIVE");

            TabLayout.i_2 tab2 = tabLayout.z(2);
            View relativeLayout2 = tab2.g();
            TextView tabTextView2 = (TextView) relativeLayout2.findViewById(R.id.tab_name);
            tabTextView2.setText("DELIVERED");

            if(session.getBoolean("IsAccounting")){
                TabLayout.i_2 tab3 = tabLayout.z(3);
                View relativeLayout3 = tab3.g();
                TextView tabTextView3 = (TextView) relativeLayout3.findViewById(R.id.tab_name);
                tabTextView3.setText("SETTLED");

                TabLayout.i_2 tab4 = tabLayout.z(4);
                View relativeLayout4 = tab4.g();
                TextView tabTextView4 = (TextView) relativeLayout4.findViewById(R.id.tab_name);
                tabTextView4.setText("PAID");
            }



            tabLayout.d(new TabLayout.f_2() {
                @Override
                public void a(TabLayout.i_2 tab) {

                }

                @Override
                public void b(TabLayout.i_2 tab) {
                    // Selected tab label in the primary colour; the third callback sets unselected
                    // ones to gray.
                    TabLayout.i_2 unselectedTab = tabLayout.z(tab.k());
                    View relativeLayoutUnselected = unselectedTab.g();
                    TextView tabTextViewUnselected = (TextView) relativeLayoutUnselected.findViewById(R.id.tab_name);

                    tabTextViewUnselected.setTextColor(Y().getColor(R.color.colorPrimary));
                }
                @Override
                public void c(TabLayout.i_2 tab) {
                    TabLayout.i_2 unselectedTab = tabLayout.z(tab.k());
                    View relativeLayoutUnselected = unselectedTab.g();
                    TextView tabTextViewUnselected = (TextView) relativeLayoutUnselected.findViewById(R.id.tab_name);

                     tabTextViewUnselected.setTextColor(Y().getColor(R.color.gray));

                }

            });


        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            // Runs after the tabs exist, since the badge update looks up tabs by index.
            loadTripCounts(true);

        } catch (Exception e) {

            e.printStackTrace();

        }


        return root;
    }

    @Override
    public void j1() {
        super.j1();
    }
    @Override
    public void l1() {
        super.l1();

        try {
            ((MainActivity) r()).setToolbarTitle("TRIPS");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
