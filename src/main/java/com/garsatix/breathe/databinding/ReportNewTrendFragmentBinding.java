/*
 * Holds typed references to the 91 child views and the NestedScrollView root of the
 * report_new_trend_fragment layout, so callers reach each view through a final field instead of
 * repeated id lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind directly on a view tree they have already inflated. bind
 * looks up each id in a fixed order and stops at the first view it cannot find, throwing a
 * NullPointerException that names that id. Only when all 91 lookups succeed does it call the
 * private constructor, which copies each reference into a final field that never changes
 * afterwards.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.garsatix.breathe.R;

/**
 * Implements ViewBinding, whose contract here is getRoot; instances come only from bind because
 * the constructor is private, so every field has already passed a null check in bind before it is
 * stored.
 */
public final class ReportNewTrendFragmentBinding implements ViewBinding {

    /**
     * The layout's outermost view, returned by getRoot; it is private, unlike the child fields, so
     * outside code reaches it only through that method. bind casts whatever root it receives to
     * NestedScrollView, so a root of any other class makes bind throw ClassCastException instead
     * of building a binding.
     */
    private final NestedScrollView rootView;

    /**
     * TextView found under the id anyue, the first id bind checks; if the layout lacks it, bind
     * fails on the first lookup and the error names this id.
     */
    public final TextView anyue;

    /**
     * TextView found under the id anzhou, checked second; fields are declared in the same
     * alphabetical order that bind uses for its lookups.
     */
    public final TextView anzhou;

    /**
     * The only RelativeLayout outside the rl-prefixed set; its id is the camel-case name
     * biaozhunLine, and since bind matches by id alone, renaming this field does not change which
     * view it receives.
     */
    public final RelativeLayout biaozhunLine;

    /**
     * First of nine MPAndroidChart LineChart fields, three each with the prefixes bp, cp and tp
     * and the suffixes One, Two and Three; bind requires every one of them, so dropping a chart
     * from the layout makes binding fail for the whole screen rather than only for that chart.
     */
    public final LineChart bpChartOne;

    /**
     * Declared before bpChartTwo because "three" sorts before "two", matching the order in which
     * bind looks the charts up.
     */
    public final LineChart bpChartThree;

    public final LineChart bpChartTwo;

    /**
     * Found under cp_chart_one; the layout ids use snake_case while the fields use camelCase, and
     * bind spells out each pairing, for example cp_chart_three becomes cpChartThree.
     */
    public final LineChart cpChartOne;

    public final LineChart cpChartThree;

    public final LineChart cpChartTwo;

    /**
     * First of thirteen LinearLayout fields; nine carry the numbers one to nine and share their
     * number with the tv and tvLine fields further down, while llOneTop, llTwoTop, llThreeTop and
     * llTime take their ids from a different R class in bind.
     */
    public final LinearLayout llEight;

    public final LinearLayout llFive;

    public final LinearLayout llFour;

    public final LinearLayout llNine;

    public final LinearLayout llOne;

    /**
     * One of the four LinearLayouts whose id bind reads from com.garsatix.breathe.R instead of
     * com.garsatix.breathe.payment.R; both supply a plain int, and the lookup succeeds only if
     * that int matches a view in the inflated tree.
     */
    public final LinearLayout llOneTop;

    public final LinearLayout llSeven;

    public final LinearLayout llSix;

    public final LinearLayout llThree;

    public final LinearLayout llThreeTop;

    /**
     * Bound from the id ll_time in the app's top-level R class; like the other fields it is
     * non-null once bind returns.
     */
    public final LinearLayout llTime;

    public final LinearLayout llTwo;

    public final LinearLayout llTwoTop;

    /**
     * First of nine RelativeLayout fields arranged by name as Top, Center and Bottom, each with
     * One, Two and Three; the top-three field is spelled rlTopThreeview to match its id
     * rl_top_threeview.
     */
    public final RelativeLayout rlBottomOneView;

    public final RelativeLayout rlBottomThreeView;

    public final RelativeLayout rlBottomTwoView;

    public final RelativeLayout rlCenterOneView;

    public final RelativeLayout rlCenterThreeView;

    public final RelativeLayout rlCenterTwoView;

    public final RelativeLayout rlTopOneView;

    public final RelativeLayout rlTopThreeview;

    public final RelativeLayout rlTopTwoView;

    /**
     * ImageView found under the id shangyizhou; it and xiayizhou are the only ImageView fields
     * this binding exposes.
     */
    public final ImageView shangyizhou;

    /**
     * TextView under the id text1, resolved through the payment package's R class like most ids
     * here.
     */
    public final TextView text1;

    /**
     * The tp trio of LineCharts, like bp and cp, is checked as One, Three, Two, because bind walks
     * the ids in alphabetical order of their names, not in numeric order.
     */
    public final LineChart tpChartOne;

    public final LineChart tpChartThree;

    public final LineChart tpChartTwo;

    /**
     * First of 36 TextView fields named by a prefix (Bp, Cp, Top), a number (One, Two, Three) and
     * a role (EndTime, MaxScore, MinScore, StartTime): 3 × 3 × 4 = 36. Their ids mix underscores
     * with camel case, such as tv_bpOne_endTime, so renaming an id in the layout means changing
     * both parts in bind.
     */
    public final TextView tvBpOneEndTime;

    public final TextView tvBpOneMaxScore;

    public final TextView tvBpOneMinScore;

    public final TextView tvBpOneStartTime;

    public final TextView tvBpThreeEndTime;

    public final TextView tvBpThreeMaxScore;

    public final TextView tvBpThreeMinScore;

    public final TextView tvBpThreeStartTime;

    public final TextView tvBpTwoEndTime;

    public final TextView tvBpTwoMaxScore;

    public final TextView tvBpTwoMinScore;

    public final TextView tvBpTwoStartTime;

    /**
     * The Cp set of four text fields per number; bind checks them as EndTime, MaxScore, MinScore,
     * StartTime, again in alphabetical order.
     */
    public final TextView tvCpOneEndTime;

    public final TextView tvCpOneMaxScore;

    public final TextView tvCpOneMinScore;

    public final TextView tvCpOneStartTime;

    public final TextView tvCpThreeEndTime;

    public final TextView tvCpThreeMaxScore;

    public final TextView tvCpThreeMinScore;

    public final TextView tvCpThreeStartTime;

    public final TextView tvCpTwoEndTime;

    public final TextView tvCpTwoMaxScore;

    public final TextView tvCpTwoMinScore;

    public final TextView tvCpTwoStartTime;

    /**
     * First of nine TextView and View pairs numbered one to nine; each TextView, such as tvEight,
     * has a companion such as tvEightLine that is held only as a plain View.
     */
    public final TextView tvEight;

    /**
     * Typed as View, so a view of any class under tv_eight_line binds here; TextView-typed fields
     * instead rely on the generic findViewById result and throw ClassCastException if the layout
     * changes that view's class.
     */
    public final View tvEightLine;

    public final TextView tvFive;

    public final View tvFiveLine;

    public final TextView tvFour;

    public final View tvFourLine;

    public final TextView tvNine;

    public final View tvNineLine;

    public final TextView tvOne;

    public final View tvOneLine;

    public final TextView tvSeven;

    public final View tvSevenLine;

    public final TextView tvSix;

    public final View tvSixLine;

    public final TextView tvThree;

    public final View tvThreeLine;

    /**
     * The Top set of four TextViews comes after tvThree in bind's order because "three" sorts
     * before "topOne".
     */
    public final TextView tvTopOneEndTime;

    public final TextView tvTopOneMaxScore;

    public final TextView tvTopOneMinScore;

    public final TextView tvTopOneStartTime;

    public final TextView tvTopThreeEndTime;

    public final TextView tvTopThreeMaxScore;

    public final TextView tvTopThreeMinScore;

    public final TextView tvTopThreeStartTime;

    public final TextView tvTopTwoEndTime;

    public final TextView tvTopTwoMaxScore;

    public final TextView tvTopTwoMinScore;

    public final TextView tvTopTwoStartTime;

    /**
     * tvTwo and tvTwoLine are looked up after the Top set because "topTwo" sorts before "two".
     */
    public final TextView tvTwo;

    public final View tvTwoLine;

    /**
     * ImageView under xiayizhou, the last id bind checks; reaching this lookup means the other 90
     * views were already found.
     */
    public final ImageView xiayizhou;

    /**
     * Private so that bind, which has already null-checked each argument, is the only way to build
     * a binding. The parameters follow the same alphabetical order as the fields, and the call in
     * bind must list them in exactly this order: many of them share a type, so a swap would still
     * compile but would store views in the wrong fields.
     */
    private ReportNewTrendFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView anyue,
            @NonNull TextView anzhou, @NonNull RelativeLayout biaozhunLine, @NonNull LineChart bpChartOne,
            @NonNull LineChart bpChartThree, @NonNull LineChart bpChartTwo, @NonNull LineChart cpChartOne,
            @NonNull LineChart cpChartThree, @NonNull LineChart cpChartTwo, @NonNull LinearLayout llEight,
            @NonNull LinearLayout llFive, @NonNull LinearLayout llFour, @NonNull LinearLayout llNine,
            @NonNull LinearLayout llOne, @NonNull LinearLayout llOneTop, @NonNull LinearLayout llSeven,
            @NonNull LinearLayout llSix, @NonNull LinearLayout llThree, @NonNull LinearLayout llThreeTop,
            @NonNull LinearLayout llTime, @NonNull LinearLayout llTwo, @NonNull LinearLayout llTwoTop,
            @NonNull RelativeLayout rlBottomOneView, @NonNull RelativeLayout rlBottomThreeView,
            @NonNull RelativeLayout rlBottomTwoView, @NonNull RelativeLayout rlCenterOneView,
            @NonNull RelativeLayout rlCenterThreeView, @NonNull RelativeLayout rlCenterTwoView,
            @NonNull RelativeLayout rlTopOneView, @NonNull RelativeLayout rlTopThreeview,
            @NonNull RelativeLayout rlTopTwoView, @NonNull ImageView shangyizhou, @NonNull TextView text1,
            @NonNull LineChart tpChartOne, @NonNull LineChart tpChartThree, @NonNull LineChart tpChartTwo,
            @NonNull TextView tvBpOneEndTime, @NonNull TextView tvBpOneMaxScore, @NonNull TextView tvBpOneMinScore,
            @NonNull TextView tvBpOneStartTime, @NonNull TextView tvBpThreeEndTime, @NonNull TextView tvBpThreeMaxScore,
            @NonNull TextView tvBpThreeMinScore, @NonNull TextView tvBpThreeStartTime, @NonNull TextView tvBpTwoEndTime,
            @NonNull TextView tvBpTwoMaxScore, @NonNull TextView tvBpTwoMinScore, @NonNull TextView tvBpTwoStartTime,
            @NonNull TextView tvCpOneEndTime, @NonNull TextView tvCpOneMaxScore, @NonNull TextView tvCpOneMinScore,
            @NonNull TextView tvCpOneStartTime, @NonNull TextView tvCpThreeEndTime, @NonNull TextView tvCpThreeMaxScore,
            @NonNull TextView tvCpThreeMinScore, @NonNull TextView tvCpThreeStartTime, @NonNull TextView tvCpTwoEndTime,
            @NonNull TextView tvCpTwoMaxScore, @NonNull TextView tvCpTwoMinScore, @NonNull TextView tvCpTwoStartTime,
            @NonNull TextView tvEight, @NonNull View tvEightLine, @NonNull TextView tvFive, @NonNull View tvFiveLine,
            @NonNull TextView tvFour, @NonNull View tvFourLine, @NonNull TextView tvNine, @NonNull View tvNineLine,
            @NonNull TextView tvOne, @NonNull View tvOneLine, @NonNull TextView tvSeven, @NonNull View tvSevenLine,
            @NonNull TextView tvSix, @NonNull View tvSixLine, @NonNull TextView tvThree, @NonNull View tvThreeLine,
            @NonNull TextView tvTopOneEndTime, @NonNull TextView tvTopOneMaxScore, @NonNull TextView tvTopOneMinScore,
            @NonNull TextView tvTopOneStartTime, @NonNull TextView tvTopThreeEndTime,
            @NonNull TextView tvTopThreeMaxScore, @NonNull TextView tvTopThreeMinScore,
            @NonNull TextView tvTopThreeStartTime, @NonNull TextView tvTopTwoEndTime,
            @NonNull TextView tvTopTwoMaxScore, @NonNull TextView tvTopTwoMinScore, @NonNull TextView tvTopTwoStartTime,
            @NonNull TextView tvTwo, @NonNull View tvTwoLine, @NonNull ImageView xiayizhou) {
        // Plain reference assignments with no checks of their own; the @NonNull annotations
        // document the contract that bind enforces before calling here.
        this.rootView = rootView;
        this.anyue = anyue;
        this.anzhou = anzhou;
        this.biaozhunLine = biaozhunLine;
        this.bpChartOne = bpChartOne;
        this.bpChartThree = bpChartThree;
        this.bpChartTwo = bpChartTwo;
        this.cpChartOne = cpChartOne;
        this.cpChartThree = cpChartThree;
        this.cpChartTwo = cpChartTwo;
        this.llEight = llEight;
        this.llFive = llFive;
        this.llFour = llFour;
        this.llNine = llNine;
        this.llOne = llOne;
        this.llOneTop = llOneTop;
        this.llSeven = llSeven;
        this.llSix = llSix;
        this.llThree = llThree;
        this.llThreeTop = llThreeTop;
        this.llTime = llTime;
        this.llTwo = llTwo;
        this.llTwoTop = llTwoTop;
        this.rlBottomOneView = rlBottomOneView;
        this.rlBottomThreeView = rlBottomThreeView;
        this.rlBottomTwoView = rlBottomTwoView;
        this.rlCenterOneView = rlCenterOneView;
        this.rlCenterThreeView = rlCenterThreeView;
        this.rlCenterTwoView = rlCenterTwoView;
        this.rlTopOneView = rlTopOneView;
        this.rlTopThreeview = rlTopThreeview;
        this.rlTopTwoView = rlTopTwoView;
        this.shangyizhou = shangyizhou;
        this.text1 = text1;
        this.tpChartOne = tpChartOne;
        this.tpChartThree = tpChartThree;
        this.tpChartTwo = tpChartTwo;
        this.tvBpOneEndTime = tvBpOneEndTime;
        this.tvBpOneMaxScore = tvBpOneMaxScore;
        this.tvBpOneMinScore = tvBpOneMinScore;
        this.tvBpOneStartTime = tvBpOneStartTime;
        this.tvBpThreeEndTime = tvBpThreeEndTime;
        this.tvBpThreeMaxScore = tvBpThreeMaxScore;
        this.tvBpThreeMinScore = tvBpThreeMinScore;
        this.tvBpThreeStartTime = tvBpThreeStartTime;
        this.tvBpTwoEndTime = tvBpTwoEndTime;
        this.tvBpTwoMaxScore = tvBpTwoMaxScore;
        this.tvBpTwoMinScore = tvBpTwoMinScore;
        this.tvBpTwoStartTime = tvBpTwoStartTime;
        this.tvCpOneEndTime = tvCpOneEndTime;
        this.tvCpOneMaxScore = tvCpOneMaxScore;
        this.tvCpOneMinScore = tvCpOneMinScore;
        this.tvCpOneStartTime = tvCpOneStartTime;
        this.tvCpThreeEndTime = tvCpThreeEndTime;
        this.tvCpThreeMaxScore = tvCpThreeMaxScore;
        this.tvCpThreeMinScore = tvCpThreeMinScore;
        this.tvCpThreeStartTime = tvCpThreeStartTime;
        this.tvCpTwoEndTime = tvCpTwoEndTime;
        this.tvCpTwoMaxScore = tvCpTwoMaxScore;
        this.tvCpTwoMinScore = tvCpTwoMinScore;
        this.tvCpTwoStartTime = tvCpTwoStartTime;
        this.tvEight = tvEight;
        this.tvEightLine = tvEightLine;
        this.tvFive = tvFive;
        this.tvFiveLine = tvFiveLine;
        this.tvFour = tvFour;
        this.tvFourLine = tvFourLine;
        this.tvNine = tvNine;
        this.tvNineLine = tvNineLine;
        this.tvOne = tvOne;
        this.tvOneLine = tvOneLine;
        this.tvSeven = tvSeven;
        this.tvSevenLine = tvSevenLine;
        this.tvSix = tvSix;
        this.tvSixLine = tvSixLine;
        this.tvThree = tvThree;
        this.tvThreeLine = tvThreeLine;
        this.tvTopOneEndTime = tvTopOneEndTime;
        this.tvTopOneMaxScore = tvTopOneMaxScore;
        this.tvTopOneMinScore = tvTopOneMinScore;
        this.tvTopOneStartTime = tvTopOneStartTime;
        this.tvTopThreeEndTime = tvTopThreeEndTime;
        this.tvTopThreeMaxScore = tvTopThreeMaxScore;
        this.tvTopThreeMinScore = tvTopThreeMinScore;
        this.tvTopThreeStartTime = tvTopThreeStartTime;
        this.tvTopTwoEndTime = tvTopTwoEndTime;
        this.tvTopTwoMaxScore = tvTopTwoMaxScore;
        this.tvTopTwoMinScore = tvTopTwoMinScore;
        this.tvTopTwoStartTime = tvTopTwoStartTime;
        this.tvTwo = tvTwo;
        this.tvTwoLine = tvTwoLine;
        this.xiayizhou = xiayizhou;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView; it returns the same object bind
     * received, not a copy.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere; the caller must add getRoot to a view tree itself.
     */
    @NonNull
    public static ReportNewTrendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates report_new_trend_fragment, using parent for layout parameters, and then optionally
     * attaches the result; when attachToParent is true, parent must be non-null because addView is
     * called on it directly.
     */
    @NonNull
    public static ReportNewTrendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater returning the layout's own root rather than parent, and
        // bind needs that because it casts the root to NestedScrollView and searches beneath it;
        // parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.report_new_trend_fragment, parent, false);
        // Attaching after inflation ends with the same tree as inflating with attach set to true,
        // while root still refers to the inflated view rather than to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks an id, bind throws after the view has already been added to parent
        // when attachToParent was true.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one made by inflate, provided its root is a
     * NestedScrollView and its tree contains all 91 ids with views of the declared classes.
     */
    @NonNull
    public static ReportNewTrendFragmentBinding bind(@NonNull View rootView) {

        // Holds the id of the current lookup; after a break it still names the view that was not
        // found, which is how the error below identifies it.
        int id;
        // A labeled block used as an early exit: each failed lookup breaks out to the throw after
        // the block, while full success returns from inside it, so code after the block runs only
        // on failure.
        missingId : {
            id = com.garsatix.breathe.payment.R.id.anyue;
            // findViewById searches rootView itself and its descendants; if two views share an id,
            // only one of them is bound here.
            TextView anyue = rootView.findViewById(id);
            // Every check follows this pattern, and the order matters only for which id is
            // reported when several are absent; for example, a layout missing both anzhou and
            // xiayizhou reports anzhou.
            if (anyue == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.anzhou;
            TextView anzhou = rootView.findViewById(id);
            if (anzhou == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.biaozhunLine;
            RelativeLayout biaozhunLine = rootView.findViewById(id);
            if (biaozhunLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.bp_chart_one;
            LineChart bpChartOne = rootView.findViewById(id);
            if (bpChartOne == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.bp_chart_three;
            LineChart bpChartThree = rootView.findViewById(id);
            if (bpChartThree == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.bp_chart_two;
            LineChart bpChartTwo = rootView.findViewById(id);
            if (bpChartTwo == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.cp_chart_one;
            LineChart cpChartOne = rootView.findViewById(id);
            if (cpChartOne == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.cp_chart_three;
            LineChart cpChartThree = rootView.findViewById(id);
            if (cpChartThree == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.cp_chart_two;
            LineChart cpChartTwo = rootView.findViewById(id);
            if (cpChartTwo == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_eight;
            LinearLayout llEight = rootView.findViewById(id);
            if (llEight == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_five;
            LinearLayout llFive = rootView.findViewById(id);
            if (llFive == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_four;
            LinearLayout llFour = rootView.findViewById(id);
            if (llFour == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_nine;
            LinearLayout llNine = rootView.findViewById(id);
            if (llNine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_one;
            LinearLayout llOne = rootView.findViewById(id);
            if (llOne == null) {
                break missingId;
            }

            // One of four ids, with ll_three_top, ll_time and ll_two_top, read from the app's
            // top-level R class rather than the payment package's R; both yield an int, and the
            // lookup itself is the same.
            id = R.id.ll_one_top;
            LinearLayout llOneTop = rootView.findViewById(id);
            if (llOneTop == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_seven;
            LinearLayout llSeven = rootView.findViewById(id);
            if (llSeven == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_six;
            LinearLayout llSix = rootView.findViewById(id);
            if (llSix == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_three;
            LinearLayout llThree = rootView.findViewById(id);
            if (llThree == null) {
                break missingId;
            }

            id = R.id.ll_three_top;
            LinearLayout llThreeTop = rootView.findViewById(id);
            if (llThreeTop == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = rootView.findViewById(id);
            if (llTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.ll_two;
            LinearLayout llTwo = rootView.findViewById(id);
            if (llTwo == null) {
                break missingId;
            }

            id = R.id.ll_two_top;
            LinearLayout llTwoTop = rootView.findViewById(id);
            if (llTwoTop == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_bottom_one_view;
            RelativeLayout rlBottomOneView = rootView.findViewById(id);
            if (rlBottomOneView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_bottom_three_view;
            RelativeLayout rlBottomThreeView = rootView.findViewById(id);
            if (rlBottomThreeView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_bottom_two_view;
            RelativeLayout rlBottomTwoView = rootView.findViewById(id);
            if (rlBottomTwoView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_center_one_view;
            RelativeLayout rlCenterOneView = rootView.findViewById(id);
            if (rlCenterOneView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_center_three_view;
            RelativeLayout rlCenterThreeView = rootView.findViewById(id);
            if (rlCenterThreeView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_center_two_view;
            RelativeLayout rlCenterTwoView = rootView.findViewById(id);
            if (rlCenterTwoView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_top_one_view;
            RelativeLayout rlTopOneView = rootView.findViewById(id);
            if (rlTopOneView == null) {
                break missingId;
            }

            // This id has no underscore before "view", unlike the other eight rl ids, and the
            // field rlTopThreeview keeps that spelling.
            id = com.garsatix.breathe.payment.R.id.rl_top_threeview;
            RelativeLayout rlTopThreeview = rootView.findViewById(id);
            if (rlTopThreeview == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.rl_top_two_view;
            RelativeLayout rlTopTwoView = rootView.findViewById(id);
            if (rlTopTwoView == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.shangyizhou;
            ImageView shangyizhou = rootView.findViewById(id);
            if (shangyizhou == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tp_chart_one;
            LineChart tpChartOne = rootView.findViewById(id);
            if (tpChartOne == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tp_chart_three;
            LineChart tpChartThree = rootView.findViewById(id);
            if (tpChartThree == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tp_chart_two;
            LineChart tpChartTwo = rootView.findViewById(id);
            if (tpChartTwo == null) {
                break missingId;
            }

            // The text-field ids mix underscores and camel case; for example, tv_bpOne_endTime
            // maps to tvBpOneEndTime.
            id = com.garsatix.breathe.payment.R.id.tv_bpOne_endTime;
            TextView tvBpOneEndTime = rootView.findViewById(id);
            if (tvBpOneEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpOne_maxScore;
            TextView tvBpOneMaxScore = rootView.findViewById(id);
            if (tvBpOneMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpOne_minScore;
            TextView tvBpOneMinScore = rootView.findViewById(id);
            if (tvBpOneMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpOne_startTime;
            TextView tvBpOneStartTime = rootView.findViewById(id);
            if (tvBpOneStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpThree_endTime;
            TextView tvBpThreeEndTime = rootView.findViewById(id);
            if (tvBpThreeEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpThree_maxScore;
            TextView tvBpThreeMaxScore = rootView.findViewById(id);
            if (tvBpThreeMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpThree_minScore;
            TextView tvBpThreeMinScore = rootView.findViewById(id);
            if (tvBpThreeMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpThree_startTime;
            TextView tvBpThreeStartTime = rootView.findViewById(id);
            if (tvBpThreeStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpTwo_endTime;
            TextView tvBpTwoEndTime = rootView.findViewById(id);
            if (tvBpTwoEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpTwo_maxScore;
            TextView tvBpTwoMaxScore = rootView.findViewById(id);
            if (tvBpTwoMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpTwo_minScore;
            TextView tvBpTwoMinScore = rootView.findViewById(id);
            if (tvBpTwoMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_bpTwo_startTime;
            TextView tvBpTwoStartTime = rootView.findViewById(id);
            if (tvBpTwoStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpOne_endTime;
            TextView tvCpOneEndTime = rootView.findViewById(id);
            if (tvCpOneEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpOne_maxScore;
            TextView tvCpOneMaxScore = rootView.findViewById(id);
            if (tvCpOneMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpOne_minScore;
            TextView tvCpOneMinScore = rootView.findViewById(id);
            if (tvCpOneMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpOne_startTime;
            TextView tvCpOneStartTime = rootView.findViewById(id);
            if (tvCpOneStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpThree_endTime;
            TextView tvCpThreeEndTime = rootView.findViewById(id);
            if (tvCpThreeEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpThree_maxScore;
            TextView tvCpThreeMaxScore = rootView.findViewById(id);
            if (tvCpThreeMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpThree_minScore;
            TextView tvCpThreeMinScore = rootView.findViewById(id);
            if (tvCpThreeMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpThree_startTime;
            TextView tvCpThreeStartTime = rootView.findViewById(id);
            if (tvCpThreeStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpTwo_endTime;
            TextView tvCpTwoEndTime = rootView.findViewById(id);
            if (tvCpTwoEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpTwo_maxScore;
            TextView tvCpTwoMaxScore = rootView.findViewById(id);
            if (tvCpTwoMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpTwo_minScore;
            TextView tvCpTwoMinScore = rootView.findViewById(id);
            if (tvCpTwoMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_cpTwo_startTime;
            TextView tvCpTwoStartTime = rootView.findViewById(id);
            if (tvCpTwoStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_eight;
            TextView tvEight = rootView.findViewById(id);
            if (tvEight == null) {
                break missingId;
            }

            // tv_eight_line is bound as a plain View, so no cast to a narrower class can fail for
            // it, unlike the TextView lookups around it.
            id = com.garsatix.breathe.payment.R.id.tv_eight_line;
            View tvEightLine = rootView.findViewById(id);
            if (tvEightLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_five;
            TextView tvFive = rootView.findViewById(id);
            if (tvFive == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_five_line;
            View tvFiveLine = rootView.findViewById(id);
            if (tvFiveLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_four;
            TextView tvFour = rootView.findViewById(id);
            if (tvFour == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_four_line;
            View tvFourLine = rootView.findViewById(id);
            if (tvFourLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_nine;
            TextView tvNine = rootView.findViewById(id);
            if (tvNine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_nine_line;
            View tvNineLine = rootView.findViewById(id);
            if (tvNineLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_one;
            TextView tvOne = rootView.findViewById(id);
            if (tvOne == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_one_line;
            View tvOneLine = rootView.findViewById(id);
            if (tvOneLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_seven;
            TextView tvSeven = rootView.findViewById(id);
            if (tvSeven == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_seven_line;
            View tvSevenLine = rootView.findViewById(id);
            if (tvSevenLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_six;
            TextView tvSix = rootView.findViewById(id);
            if (tvSix == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_six_line;
            View tvSixLine = rootView.findViewById(id);
            if (tvSixLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_three;
            TextView tvThree = rootView.findViewById(id);
            if (tvThree == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_three_line;
            View tvThreeLine = rootView.findViewById(id);
            if (tvThreeLine == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topOne_endTime;
            TextView tvTopOneEndTime = rootView.findViewById(id);
            if (tvTopOneEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topOne_maxScore;
            TextView tvTopOneMaxScore = rootView.findViewById(id);
            if (tvTopOneMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topOne_minScore;
            TextView tvTopOneMinScore = rootView.findViewById(id);
            if (tvTopOneMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topOne_startTime;
            TextView tvTopOneStartTime = rootView.findViewById(id);
            if (tvTopOneStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topThree_endTime;
            TextView tvTopThreeEndTime = rootView.findViewById(id);
            if (tvTopThreeEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topThree_maxScore;
            TextView tvTopThreeMaxScore = rootView.findViewById(id);
            if (tvTopThreeMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topThree_minScore;
            TextView tvTopThreeMinScore = rootView.findViewById(id);
            if (tvTopThreeMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topThree_startTime;
            TextView tvTopThreeStartTime = rootView.findViewById(id);
            if (tvTopThreeStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topTwo_endTime;
            TextView tvTopTwoEndTime = rootView.findViewById(id);
            if (tvTopTwoEndTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topTwo_maxScore;
            TextView tvTopTwoMaxScore = rootView.findViewById(id);
            if (tvTopTwoMaxScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topTwo_minScore;
            TextView tvTopTwoMinScore = rootView.findViewById(id);
            if (tvTopTwoMinScore == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_topTwo_startTime;
            TextView tvTopTwoStartTime = rootView.findViewById(id);
            if (tvTopTwoStartTime == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_two;
            TextView tvTwo = rootView.findViewById(id);
            if (tvTwo == null) {
                break missingId;
            }

            id = com.garsatix.breathe.payment.R.id.tv_two_line;
            View tvTwoLine = rootView.findViewById(id);
            if (tvTwoLine == null) {
                break missingId;
            }

            // Last lookup; if it returns null, the error names xiayizhou even though the other 90
            // views were found.
            id = com.garsatix.breathe.payment.R.id.xiayizhou;
            ImageView xiayizhou = rootView.findViewById(id);
            if (xiayizhou == null) {
                break missingId;
            }

            // All 91 views were found. The cast to NestedScrollView throws ClassCastException if
            // the root has another class, and the argument order must match the constructor's
            // exactly.
            return new ReportNewTrendFragmentBinding((NestedScrollView) rootView, anyue, anzhou, biaozhunLine,
                    bpChartOne, bpChartThree, bpChartTwo, cpChartOne, cpChartThree, cpChartTwo, llEight, llFive, llFour,
                    llNine, llOne, llOneTop, llSeven, llSix, llThree, llThreeTop, llTime, llTwo, llTwoTop,
                    rlBottomOneView, rlBottomThreeView, rlBottomTwoView, rlCenterOneView, rlCenterThreeView,
                    rlCenterTwoView, rlTopOneView, rlTopThreeview, rlTopTwoView, shangyizhou, text1, tpChartOne,
                    tpChartThree, tpChartTwo, tvBpOneEndTime, tvBpOneMaxScore, tvBpOneMinScore, tvBpOneStartTime,
                    tvBpThreeEndTime, tvBpThreeMaxScore, tvBpThreeMinScore, tvBpThreeStartTime, tvBpTwoEndTime,
                    tvBpTwoMaxScore, tvBpTwoMinScore, tvBpTwoStartTime, tvCpOneEndTime, tvCpOneMaxScore, tvCpOneMinScore,
                    tvCpOneStartTime, tvCpThreeEndTime, tvCpThreeMaxScore, tvCpThreeMinScore, tvCpThreeStartTime,
                    tvCpTwoEndTime, tvCpTwoMaxScore, tvCpTwoMinScore, tvCpTwoStartTime, tvEight, tvEightLine, tvFive,
                    tvFiveLine, tvFour, tvFourLine, tvNine, tvNineLine, tvOne, tvOneLine, tvSeven, tvSevenLine, tvSix,
                    tvSixLine, tvThree, tvThreeLine, tvTopOneEndTime, tvTopOneMaxScore, tvTopOneMinScore,
                    tvTopOneStartTime, tvTopThreeEndTime, tvTopThreeMaxScore, tvTopThreeMinScore, tvTopThreeStartTime,
                    tvTopTwoEndTime, tvTopTwoMaxScore, tvTopTwoMinScore, tvTopTwoStartTime, tvTwo, tvTwoLine, xiayizhou);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name for the message, and it throws Resources.NotFoundException itself if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers need no try block; the message
        // ends with the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
