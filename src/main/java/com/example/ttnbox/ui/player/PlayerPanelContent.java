/*
 * One Function2 shared by three composables. Each constructor fixes kind and puts its arguments
 * into general-purpose fields. Kind 0 stores the player settings panel, kind 1 the category
 * screen, and kind 2 the movies content bridge. invoke(composer, int) switches on kind, casts the
 * shared fields back to what that target expects, and forwards them with changed, defaults and the
 * caller's two arguments. The fields selection and extra hold different types per kind, so reading
 * them outside the matching branch is not meaningful.
 */
package com.example.ttnbox.ui.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.ttnbox.data.model.CategoryResponse;
import com.example.ttnbox.data.model.HomePageResponse;
import com.example.ttnbox.ui.screens.CategoryScreenKt;
import com.example.ttnbox.ui.screens.ScreenWrappersKt;

import java.util.List;
import java.util.Set;

public final class PlayerPanelContent implements Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final Object subject;
    public final List items;
    public final Function0 onAction;
    public final Function1 onSelect;
    /**
     * The type depends on kind: a String for kind 0, a Set for kind 1, and a List for kind 2.
     */
    public final Object selection;
    /**
     * The type depends on kind: an AspectRatioOption for kind 0, an Integer for kind 1, and a
     * Function1 for kind 2.
     */
    public final Object extra;
    public final Function1 onSecondarySelect;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1. Here selection holds a Set and extra an Integer, which renderCategoryScreen
     * receives in that order after onAction and onSelect.
     */
    public PlayerPanelContent(CategoryResponse categoryResponse, List items, Function0 onAction, Function1 onSelect, Set selection, Integer extra, Function1 onSecondarySelect, Modifier modifier, int changed, int defaults) {
        this.kind = 1;
        this.subject = categoryResponse;
        this.items = items;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.selection = selection;
        this.extra = extra;
        this.onSecondarySelect = onSecondarySelect;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Composer currentComposer = (Composer) composer;
        int changedValue = (Integer) changedArg;
        // Each case casts the fields back to the types its constructor stored. The kind field and
        // the casts must stay in step with the constructors, or a ClassCastException follows.
        switch (this.kind) {
            case 0:
                return MoviePlayerScreenKt.recomposeSettingsPanel((SettingsPanel) this.subject, this.items, (String) this.selection, (AspectRatioOption) this.extra, this.onSelect, this.onSecondarySelect, this.onAction, this.modifier, this.changed, this.defaults, currentComposer, changedValue);
            case 1:
                return CategoryScreenKt.renderCategoryScreen((CategoryResponse) this.subject, this.items, this.onAction, this.onSelect, (Set) this.selection, (Integer) this.extra, this.onSecondarySelect, this.modifier, this.changed, this.defaults, currentComposer, changedValue);
            default:
                // Kind 2, or any other value, reads subject as HomePageResponse, selection as List
                // and extra as Function1, which is what the third constructor stores.
                return ScreenWrappersKt.moviesContentBridge(this.items, (HomePageResponse) this.subject, (List) this.selection, this.onSelect, this.onSecondarySelect, this.onAction, (Function1) this.extra, this.modifier, this.changed, this.defaults, currentComposer, changedValue);
        }
    }

    /**
     * Sets kind 0. The parameter order differs from the field order, but each value lands in the
     * field that recomposeSettingsPanel reads for it.
     */
    public PlayerPanelContent(SettingsPanel settingsPanel, List items, String selection, AspectRatioOption aspectRatio, Function1 onSelect, Function1 onSecondarySelect, Function0 onAction, Modifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.subject = settingsPanel;
        this.items = items;
        this.selection = selection;
        this.extra = aspectRatio;
        this.onSelect = onSelect;
        this.onSecondarySelect = onSecondarySelect;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 2. items comes first here and subject second, which matches moviesContentBridge,
     * the call that receives items before the HomePageResponse.
     */
    public PlayerPanelContent(List items, HomePageResponse homePageResponse, List selection, Function1 onSelect, Function1 onSecondarySelect, Function0 onAction, Function1 extra, Modifier modifier, int changed, int defaults) {
        this.kind = 2;
        this.items = items;
        this.subject = homePageResponse;
        this.selection = selection;
        this.onSelect = onSelect;
        this.onSecondarySelect = onSecondarySelect;
        this.onAction = onAction;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
