/*
 * Binds a navigation controller and a movie so that a callback delivering only a String can open
 * playback for that movie. Case 0 passes the text to playMovieStream, and any other caseId passes
 * it to openMoviePlayer. Both helpers receive the controller, the movie and the text in the same
 * order.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.Movie;

/** String callbacks for a captured movie, dispatched by caseId. */
public final class NavStringDispatcher implements UnaryFunction {
    public final int caseId;
    public final androidx.navigation.x_2 navController;
    public final Movie movie;

    public NavStringDispatcher(androidx.navigation.x_2 navController, Movie movie, int caseId) {
        this.caseId = caseId;
        this.navController = navController;
        this.movie = movie;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    Movie movie = this.movie;
                    // The String cast lets null through unchanged, while any other type raises a
                    // ClassCastException; the default branch behaves the same way.
                    String text = (String) value;
                    return AppNavigationKt$NavigationContent$18$10.playMovieStream(navController, movie, text);
                }
            default:
                 {
                    String text = (String) value;
                    return AppNavigationKt$NavigationContent$18$8.openMoviePlayer(navController, this.movie, text);
                }
        }
    }
}
