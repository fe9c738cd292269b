/*
 * Binds the activity_game_suggestion layout: three REditText inputs, a submit RTextView, an
 * ImageView and several TextViews. inflate and inflateAttach produce the view tree and hand it to
 * bind. bind resolves nine ids in a fixed order. It either returns a fully populated instance or
 * throws, naming the first id it could not find. The root is cast to ConstraintLayout.
 */
package com.ld.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.game.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class ActivityGameSuggestionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Comes from R.id.bt_submit and is typed as RTextView, so code expecting a Button type will
     * not match it.
     */
    @NonNull
    public final RTextView submitButton;

    @NonNull
    public final REditText areaInput;

    @NonNull
    public final REditText gameLinkInput;

    @NonNull
    public final REditText gameNameInput;

    /**
     * gameNoteText, noteAreaText and noteGameLinkText come from game_note, note_area and
     * note_game_link respectively.
     */
    @NonNull
    public final TextView gameNoteText;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final TextView noteAreaText;

    @NonNull
    public final TextView noteGameLinkText;

    /**
     * Filled from the generic id R.id.textView, so the field name is the only hint of its role.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored unchecked in bind's order. The three REditText parameters share a type,
     * so swapping two of them compiles but leaves each field pointing at the wrong input.
     */
    public ActivityGameSuggestionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RTextView submitButton, @NonNull REditText areaInput, @NonNull REditText gameLinkInput,
            @NonNull REditText gameNameInput, @NonNull TextView gameNoteText, @NonNull ImageView backView,
            @NonNull TextView noteAreaText, @NonNull TextView noteGameLinkText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.areaInput = areaInput;
        this.gameLinkInput = gameLinkInput;
        this.gameNameInput = gameNameInput;
        this.gameNoteText = gameNoteText;
        this.backView = backView;
        this.noteAreaText = noteAreaText;
        this.noteGameLinkText = noteGameLinkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGameSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller is responsible for placing
        // the returned root.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityGameSuggestionBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches, so it returns the layout root. Attaching happens separately
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_game_suggestion, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameSuggestionBinding bind(@NonNull View root) {
        int id;
        // Each lookup first stores its id, so breaking out leaves id naming the first view found
        // missing. For example, a layout lacking both ed_area and note_area reports only ed_area.
        missingId: {
            id = R.id.bt_submit;
            RTextView btSubmit = ViewBindings.findChildViewById(root, id);
            if (btSubmit == null) {
                break missingId;
            }

            id = R.id.ed_area;
            REditText edArea = ViewBindings.findChildViewById(root, id);
            if (edArea == null) {
                break missingId;
            }

            id = R.id.ed_game_link;
            REditText edGameLink = ViewBindings.findChildViewById(root, id);
            if (edGameLink == null) {
                break missingId;
            }

            id = R.id.ed_game_name;
            REditText edGameName = ViewBindings.findChildViewById(root, id);
            if (edGameName == null) {
                break missingId;
            }

            id = R.id.game_note;
            TextView gameNote = ViewBindings.findChildViewById(root, id);
            if (gameNote == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.note_area;
            TextView noteArea = ViewBindings.findChildViewById(root, id);
            if (noteArea == null) {
                break missingId;
            }

            id = R.id.note_game_link;
            TextView noteGameLink = ViewBindings.findChildViewById(root, id);
            if (noteGameLink == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root element; any other type fails here
            // with ClassCastException.
            return new ActivityGameSuggestionBinding((ConstraintLayout) root, btSubmit, edArea,
                    edGameLink, edGameName, gameNote, ivBack, noteArea, noteGameLink,
                    textView);
        }
        // Only reached via a break; the stored id is resolved to its resource name for the error
        // text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
