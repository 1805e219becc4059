/*
 * Captures every argument for AppNavigationKt.invokeAppNavHost at construction and replays them on
 * each invoke, adding the two values invoke receives. All fields are final and set only by the
 * constructor, so every call forwards the same references. The lists and the set are stored as
 * given with no copy, so changes their owners make later are what the next call passes on.
 */
package com.example.ttnbox.navigation;

import Q3.e_2;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrEpgData;
import com.example.ttnbox.data.model.HomePageResponse;
import com.example.ttnbox.data.model.SeriesDetails;

import java.util.List;
import java.util.Set;

// Holds the arguments of the navigation host and forwards them when invoked with a composer.
public final class NavigationScreenContent implements e_2 {
    public final androidx.navigation.x_2 navController;
    public final String text1;
    public final List list1;
    public final List list2;
    public final List list3;
    public final List list4;
    public final List list5;
    public final HomePageResponse homePage1;
    public final List list6;
    public final HomePageResponse homePage2;
    public final List list7;
    public final HomePageResponse homePage3;
    public final List list8;
    public final SeriesDetails seriesDetails;
    public final boolean flag1;
    public final DvrEpgData dvrEpgData;
    public final boolean flag2;
    public final String text2;
    public final ChannelResponse channelResponse;
    public final Q3.a_2 action1;
    public final boolean flag3;
    public final Q3.a_2 action2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final Q3.c_2 callback1;
    public final Q3.c_2 callback2;
    public final Q3.a_2 action3;
    public final Q3.a_2 action4;
    public final Q3.c_2 callback3;
    public final e_2 biCallback1;
    public final Q3.c_2 callback4;
    public final Q3.c_2 callback5;
    public final e_2 biCallback2;
    public final e_2 biCallback3;
    public final Q3.c_2 callback6;
    public final Q3.a_2 action5;
    public final e_2 biCallback4;
    public final List list9;
    public final boolean flag4;
    public final boolean flag5;
    public final Q3.a_2 action6;
    public final Q3.a_2 action7;
    public final Q3.c_2 callback7;
    public final Set itemSet;
    public final e_2 biCallback5;
    public final List list10;
    public final Q3.c_2 callback8;
    public final Q3.a_2 action8;
    public final androidx.compose.ui.n_2 modifier;
    /**
     * The int values from changed through defaults are passed through untouched. This class never
     * reads, combines or checks them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    public final int defaults;

    /**
     * Constructor parameters, fields and the argument list in invoke follow one order that must
     * stay aligned. Many of them share a type (List, String, boolean, int, Q3.c_2, Q3.a_2, e_2),
     * so swapping two of the same type still compiles and silently passes the wrong value. No
     * argument is checked for null here.
     */
    public NavigationScreenContent(androidx.navigation.x_2 navController, String text1, List list1, List list2, List list3, List list4, List list5, HomePageResponse homePage1, List list6, HomePageResponse homePage2, List list7, HomePageResponse homePage3, List list8, SeriesDetails seriesDetails, boolean flag1, DvrEpgData dvrEpgData, boolean flag2, String text2, ChannelResponse channelResponse, Q3.a_2 action1, boolean flag3, Q3.a_2 action2, String text3, String text4, String text5, Q3.c_2 callback1, Q3.c_2 callback2, Q3.a_2 action3, Q3.a_2 action4, Q3.c_2 callback3, e_2 biCallback1, Q3.c_2 callback4, Q3.c_2 callback5, e_2 biCallback2, e_2 biCallback3, Q3.c_2 callback6, Q3.a_2 action5, e_2 biCallback4, List list9, boolean flag4, boolean flag5, Q3.a_2 action6, Q3.a_2 action7, Q3.c_2 callback7, Set itemSet, e_2 biCallback5, List list10, Q3.c_2 callback8, Q3.a_2 action8, androidx.compose.ui.n_2 modifier, int changed, int changed1, int changed2, int changed3, int changed4, int changed5, int defaults) {
        this.navController = navController;
        this.text1 = text1;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.list5 = list5;
        this.homePage1 = homePage1;
        this.list6 = list6;
        this.homePage2 = homePage2;
        this.list7 = list7;
        this.homePage3 = homePage3;
        this.list8 = list8;
        this.seriesDetails = seriesDetails;
        this.flag1 = flag1;
        this.dvrEpgData = dvrEpgData;
        this.flag2 = flag2;
        this.text2 = text2;
        this.channelResponse = channelResponse;
        this.action1 = action1;
        this.flag3 = flag3;
        this.action2 = action2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.action3 = action3;
        this.action4 = action4;
        this.callback3 = callback3;
        this.biCallback1 = biCallback1;
        this.callback4 = callback4;
        this.callback5 = callback5;
        this.biCallback2 = biCallback2;
        this.biCallback3 = biCallback3;
        this.callback6 = callback6;
        this.action5 = action5;
        this.biCallback4 = biCallback4;
        this.list9 = list9;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.action6 = action6;
        this.action7 = action7;
        this.callback7 = callback7;
        this.itemSet = itemSet;
        this.biCallback5 = biCallback5;
        this.list10 = list10;
        this.callback8 = callback8;
        this.action8 = action8;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.defaults = defaults;
    }

    /**
     * invoke changes no state, so it can run any number of times and each call forwards the same
     * captured values. obj must be an androidx.compose.runtime.h_2 and obj2 an Integer; otherwise
     * the casts throw ClassCastException, and a null obj2 throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured values go first, in field order, and the cast obj and unboxed int become
        // the callee's last two parameters. The callee's return value is handed back unchanged.
        return com.example.ttnbox.navigation.AppNavigationKt.invokeAppNavHost(this.navController, this.text1, this.list1, this.list2, this.list3, this.list4, this.list5, this.homePage1, this.list6, this.homePage2, this.list7, this.homePage3, this.list8, this.seriesDetails, this.flag1, this.dvrEpgData, this.flag2, this.text2, this.channelResponse, this.action1, this.flag3, this.action2, this.text3, this.text4, this.text5, this.callback1, this.callback2, this.action3, this.action4, this.callback3, this.biCallback1, this.callback4, this.callback5, this.biCallback2, this.biCallback3, this.callback6, this.action5, this.biCallback4, this.list9, this.flag4, this.flag5, this.action6, this.action7, this.callback7, this.itemSet, this.biCallback5, this.list10, this.callback8, this.action8, this.modifier, this.changed, this.changed1, this.changed2, this.changed3, this.changed4, this.changed5, this.defaults, (androidx.compose.runtime.h_2) obj, ((Integer) obj2).intValue());
    }
}
