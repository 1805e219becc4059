/*
 * Holds up to four captured objects and two int flags. On each call with a composer and an
 * Integer, it forwards them to one of seven screen or dialog bodies chosen by caseIndex. The
 * general constructor takes caseIndex from its caller, while two more constructors fix it to 1 and
 * 5 and fill the shared fields in the slot order those cases read. Each case casts the fields to
 * the types its target expects, so a field's meaning depends on caseIndex rather than on its name.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.data.model.FeaturedContentResponse;
import com.example.ttnbox.ui.screens.HomeScreenKt;
import com.example.ttnbox.ui.screens.LiveTvScreenKt;
import com.example.ttnbox.ui.screens.Series;
import com.example.ttnbox.ui.screens.SeriesScreenKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;
import com.example.ttnbox.ui.screens.SplashScreenKt;
import com.example.ttnbox.ui.screens.SplashState;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;
import functionbase.AnyFunction;

import java.util.List;

// Composable content lambda that forwards to the body selected by caseIndex.
public final class ComposableContentLambda implements BinaryFunction {
    /**
     * Values 0 to 5 select a named target, and any other value runs the default splash-screen
     * case.
     */
    public final int caseIndex;
    public final Object contentValue;
    public final Object actionValue;
    /**
     * Holds the modifier in every case except 5, where it carries the selection callback instead.
     */
    public final Object modifierValue;
    /**
     * Typed Object even though the general constructor accepts only AnyFunction, because case 5
     * stores a List here.
     */
    public final Object providerValue;
    /**
     * Both flag ints are passed through unchanged to the target, though case 5 places them in the
     * third and sixth argument positions.
     */
    public final int flagsFirst;
    public final int flagsSecond;

    public ComposableContentLambda(Object contentValue, Object actionValue, AnyFunction providerValue, androidx.compose.ui.n_2 modifier, int flagsFirst, int flagsSecond, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contentValue = contentValue;
        this.actionValue = actionValue;
        this.providerValue = providerValue;
        this.modifierValue = modifier;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is unboxed from Integer inside each case, so a null there throws
        // NullPointerException before the target runs.
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.recomposePinEntryDialog((String) this.contentValue, (VoidAction) this.actionValue, (VoidAction) this.providerValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 1:
                return NavigationDrawerKt.showNavigationDrawer((NavDestination) this.contentValue, (UnaryFunction) this.actionValue, (androidx.compose.ui.n_2) this.modifierValue, (BinaryFunction) this.providerValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 2:
                return HomeScreenKt.heroBannerBlock((FeaturedContentResponse) this.contentValue, (VoidAction) this.actionValue, (VoidAction) this.providerValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 3:
                return LiveTvScreenKt.channelListSection((List) this.contentValue, (Integer) this.actionValue, (UnaryFunction) this.providerValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 4:
                return SeriesScreenKt.seriesCard((Series) this.contentValue, (VoidAction) this.actionValue, (VoidAction) this.providerValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 5:
                // Reads the fields in a different order from the other cases: the list comes from
                // providerValue, the callback from modifierValue and the action from actionValue.
                // This matches what the caseIndex 5 constructor stores.
                return SettingsScreenKt.selectionDialog((String) this.contentValue, (List) this.providerValue, this.flagsFirst, (UnaryFunction) this.modifierValue, (VoidAction) this.actionValue, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            default:
                return SplashScreenKt.invokeSplashScreen((SplashState) this.contentValue, (VoidAction) this.actionValue, (VoidAction) this.providerValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fixes caseIndex to 1 for the navigation drawer. The BinaryFunction goes into providerValue,
     * which case 1 passes after the modifier rather than before it.
     */
    public ComposableContentLambda(NavDestination destination, UnaryFunction unaryFunction, androidx.compose.ui.n_2 modifier, BinaryFunction binaryFunction, int flagsFirst, int flagsSecond) {
        this.caseIndex = 1;
        this.contentValue = destination;
        this.actionValue = unaryFunction;
        this.modifierValue = modifier;
        this.providerValue = binaryFunction;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    /**
     * Fixes caseIndex to 5 for the selection dialog. It stores the list in providerValue and the
     * callback in modifierValue, the slots case 5 reads them from, and leaves nothing in a
     * modifier role.
     */
    public ComposableContentLambda(String title, List list, int flagsFirst, UnaryFunction unaryFunction, VoidAction voidAction, int flagsSecond) {
        this.caseIndex = 5;
        this.contentValue = title;
        this.providerValue = list;
        this.flagsFirst = flagsFirst;
        this.modifierValue = unaryFunction;
        this.actionValue = voidAction;
        this.flagsSecond = flagsSecond;
    }
}
