/*
 * Shows a driver dashboard with four trip counters, an auto-cycling banner slider, and a line
 * chart of monthly trip counts for a year chosen from a spinner. onCreateView binds the views,
 * starts the slider, and sets selectedYear to the current year. It fills yearOptions with that
 * year and the four before it, then starts loadGraphData and loadTripCounts. Both loaders read
 * identifiers and an access token from AppPreferences and enqueue Retrofit calls, so their results
 * land later in callbacks. Chart data flows from loadGraphData through createChartData into
 * configureChart, and picking a year in the spinner replaces selectedYear and requests the chart
 * again.
 */
package com.lanrero.com.afmdriver.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.github.mikephil.charting.charts.LineChart;
import com.smarteist.autoimageslider.SliderView;

import app.driver.common.base.adapter.BannerSliderAdapter;
import app.network.ApiClient;
import app.data.local.AppPreferences;
import app.api.model.MonthlyTripCountResponse;
import app.api.model.TripCounts;
import app.api.model.BannerImage;
import app.location.AppUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateView through the generated
     * binding, which assigns them directly, so they cannot be private.
     */
    @BindView(R.id.delivery)
    public TextView delivery;

    @BindView(R.id.settle)
    public TextView settle;

    @BindView(R.id.paid)
    public TextView paid;

    @BindView(R.id.upcoming)
    public TextView upcoming;

    @BindView(R.id.chart1)
    public LineChart lineChart;

    @BindView(R.id.slider)
    public SliderView sliderView;

    @BindView(R.id.spin_year)
    public Spinner spin_year;

/**
 * Year string sent with the graph request; set to the current year in onCreateView and replaced
 * whenever the spinner reports a selection.
 */
public String selectedYear;
/**
 * Always five entries: index i holds the current year minus i, so for year Y the array reads Y,
 * Y-1, Y-2, Y-3, Y-4, and a spinner position maps straight onto an index.
 */
public String[] yearOptions=new String[5];

    /**
     * Styles the chart and attaches the data. Both mChart and the lineChart field are used; the
     * only caller passes lineChart, so they name the same chart.
     */
    private void configureChart(LineChart mChart,LineData data)
    {
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // Offsets are left, top, right and bottom; the larger bottom value leaves room for the
        // month labels drawn under the chart.
        mChart.setViewPortOffsets(40f, 5, 20f, 40f);
        mChart.setData(data);
        //get the legend (only possible after setting data)
        mChart.getLegend().setEnabled(false);
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setSpaceTop(20f);
        mChart.getAxisLeft().setSpaceBottom(20f);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setEnabled(true);
        mChart.getXAxis().setDrawLabels(true);
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.getDescription().setText(" ");

        // IndexAxisValueFormatter maps x value i to xData[i], so x 0 reads JAN and x 11 reads DEC.
        // Because loadGraphData uses the list index as x, labels match months only when the server
        // returns months in order from January.
        ArrayList<String> xData = new ArrayList<String>();
        xData.add("JAN");
        xData.add("FEB");
        xData.add("MAR");
        xData.add("APR");
        xData.add("MAY");
        xData.add("JUN");
        xData.add("JUL");
        xData.add("AUG");
        xData.add("SEP");
        xData.add("OCT");
        xData.add("NOV");
        xData.add("DEC");

        AxisBase xa = lineChart.getXAxis();
        // A step of 1 keeps x labels on whole indexes, so each label names exactly one month.
        xa.setGranularity(1f);
        xa.setCenterAxisLabels(false);

        AxisBase ya = lineChart.getAxisLeft();
        // Trip counts are whole numbers, so the y axis starts at 0 with a step of 1; a month with
        // 3 trips gets ticks 0, 1, 2, 3 and no 0.5.
        ya.setAxisMinimum(0f);
        ya.setCenterAxisLabels(false);
        ya.setGranularityEnabled(true);
        ya.setGranularity(1f);
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xData));

        // Animating along x over 1800 ms also redraws the chart with the new data.
        mChart.animateX(1800, Easing.EaseInOutQuad);


    }
    /**
     * Fetches the four trip counters.
     */
    public void loadTripCounts() throws Exception {

        // A service is built on every call, and the request is only enqueued here, so this returns
        // before any counter changes.
        ApiInterface service = ApiClient.getClient(getActivity()).create(ApiInterface.class);

        AppPreferences session=new AppPreferences(getActivity());
        // Appending to an empty StringBuilder turns a missing (null) preference into the text
        // "null" rather than a null argument.
        String tripId=new StringBuilder("").append(session.getString("RefTripId")).toString();
        String refType=new StringBuilder("").append(session.getString("RefType")).toString();
        String refId=new StringBuilder("").append(session.getString("RefID")).toString();
        String corporateId=new StringBuilder("").append(session.getString("corporateId")).toString();

        // Header value is "bearer " followed by the stored access token.
        String token=new StringBuilder("bearer ").append(session.getString("accessToken")).toString();

        Call<TripCounts> call = service.getAllTripCount(tripId, refType,refId,corporateId,token,"application/json");

        call.enqueue(new Callback<TripCounts>() {

            @Override
            public void onFailure(Call<TripCounts> call, Throwable t) {

                try {

                    // Transport failures are reported through sendExceptionMail with the throwable
                    // and request URL; an error while reporting is only printed.
                    new AppUtils().sendExceptionMail(getActivity(),t,"DrvE001",null,new StringBuilder("").append(call.request().url().toString()).toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                call.cancel();
            }
            @Override
            public void onResponse(Call<TripCounts> call, Response<TripCounts> response) {

                try {

                    // Only a successful HTTP status is handled; any other reply leaves the
                    // counters unchanged without notice.
                    if (response.isSuccessful()) {

                        // A successful status can still carry a null body; reading counts.status
                        // then throws and is handled by the catch below.
                        final TripCounts counts = response.body();

                        if(counts.status){

                            // getActivity() returns null once the fragment is detached; the
                            // resulting exception goes to the catch block and the counters stay as
                            // they were.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only upcoming, delivered, settlement and payment counts are
                                    // shown here; activeTrips is not used on this screen.
                                    upcoming.setText(new StringBuilder("").append(counts.upcomingTrips).toString());
                                    delivery.setText(new StringBuilder("").append(counts.deliveredTrips).toString());
                                    settle.setText(new StringBuilder("").append(counts.settlementCount).toString());
                                    paid.setText(new StringBuilder("").append(counts.paymentCount).toString());
                                }
                            });

                        }

                    }

                } catch (Exception ex) {

                    try {

                        // Here the exception is passed as the fourth argument with a null
                        // throwable, whereas onFailure passes its throwable second.
                        new AppUtils().sendExceptionMail(getActivity(),null,"DrvE001",ex,new StringBuilder("").append(call.request().url().toString()).toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ex.printStackTrace();

                }
            }
        });

    }

    /**
     * Requests monthly trip counts for selectedYear and redraws the chart. A transport failure
     * only cancels the call, and any exception in the response handling is printed. An empty or
     * missing data list leaves the previous chart unchanged.
     */
    public void loadGraphData(){
        ApiInterface service = ApiClient.getClient(getContext()).create(ApiInterface.class);

        AppPreferences session=new AppPreferences(getContext());
        String refCode=new StringBuilder("").append(session.getString("RefCode")).toString();
        String corporateId=new StringBuilder("").append(session.getString("corporateId")).toString();
        String token=new StringBuilder("bearer ").append(session.getString("accessToken")).toString();

        // selectedYear is read when the request is built; each spinner change sends a separate
        // request, and whichever response arrives last is drawn.
        String year=new StringBuilder("").append(selectedYear).toString();

        Call<MonthlyTripCountResponse> call = service.getGraphData(year,"",refCode,corporateId,token,"application/json");

        call.enqueue(new Callback<MonthlyTripCountResponse>() {

            @Override
            public void onFailure(Call<MonthlyTripCountResponse> call, Throwable t) {

                call.cancel();
            }
            @Override
            public void onResponse(Call<MonthlyTripCountResponse> call, Response<MonthlyTripCountResponse> response) {

                try {

                    if (response.isSuccessful()) {

                        MonthlyTripCountResponse cr = response.body();

                        if(cr.status){

                            if(cr.data!=null && cr.data.size()>0){

                                ArrayList<Entry> entries = new ArrayList<Entry>();
                                for(int i=0;cr.data.size()>i;i++){
                                    // Example: data with tripCount "4", "0", "7" gives entries
                                    // (0,4), (1,0), (2,7), drawn at JAN, FEB, MAR. A non-numeric
                                    // tripCount throws NumberFormatException and drops the whole
                                    // update.
                                    entries.add(new Entry(i, Float.parseFloat(cr.data.get(i).tripCount)));
                                }

                                LineData data=createChartData(entries);
                                configureChart(lineChart,data);

                            }

                        }

                    }

                } catch (Exception ex) {

                    ex.printStackTrace();

                }
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dashboard_fragment, container, false);

        // Binding must run before any bound field is touched below, or they would still be null.
        ButterKnife.bind(this, root);

        ((MainActivity) getActivity()).setToolbarTitle("DASHBOARD");

        // Three fixed banner images feed the slider adapter.
        ArrayList<BannerImage> list = new ArrayList<>();

        list.add(new BannerImage("http://media.example:8081/Images/DriverBanner1.png"));
        list.add(new BannerImage("http://media.example:8081/Images/DriverBanner2.png"));
        list.add(new BannerImage("http://media.example:8081/Images/DriverBanner3.png"));

        BannerSliderAdapter adapter=new BannerSliderAdapter(getContext(), list);
        sliderView.setAutoCycleDirection(0);
        // on below line we are setting adapter to our slider view.
        sliderView.setSliderAdapter(adapter);

        // on below line we are setting auto cycle duration for our slider view.
        sliderView.setScrollTimeInSec(3);

        sliderView.setAutoCycle(true);

        // on below line we are starting auto cycle for our slider view.
        sliderView.startAutoCycle();


        // Must be set before loadGraphData below, which reads it when building the request.
        selectedYear= new StringBuilder("").append(Calendar.getInstance().get(Calendar.YEAR)).toString();
        // current year and the four years before it
        for(int i=0;5>i;i++){
            yearOptions[i]= new StringBuilder("").append((Calendar.getInstance().get(Calendar.YEAR)-i)).toString();
        }

        // Both loads are enqueued before the spinner is wired, so the first chart request uses the
        // current year.
        loadGraphData();

        try {

            // loadTripCounts declares Exception, but only errors raised while building and
            // enqueuing the call can reach this catch.
            loadTripCounts();

        } catch (Exception e) {

            e.printStackTrace();

        }
        // Spinner rows come straight from yearOptions, so position 0 is the current year.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, yearOptions);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spin_year.setAdapter(adapter1);

        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android spinners usually report their initial position as a selection once laid
                // out, so this can also run for position 0 and request the current year again.
                selectedYear=yearOptions[position];
                loadGraphData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return root;
    }

    /**
     * Only forwards to the superclass; pending calls are not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Wraps the entries in one unlabeled data set drawn as straight segments between points,
     * without point circles or value labels.
     */
    private LineData createChartData(ArrayList<Entry> tripCountValues) {

        LineDataSet dataSet = new LineDataSet(tripCountValues, "");

        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(2f);
        dataSet.setValueTextSize(12f);

        return new LineData(dataSet);
    }

}
