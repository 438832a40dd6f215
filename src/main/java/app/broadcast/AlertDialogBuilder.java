/*
 * Collects a dialog's settings in one DialogParams and turns them into a DialogWrapper. Every
 * setter stores into that object and returns the builder, so calls chain. The resource-id
 * overloads look the text up and pass it to the CharSequence setter. create() hands the params to
 * a new DialogWrapper, which reads them once, and show() creates the dialog and shows it. The
 * one-letter methods forward to create, setCancelable, setMessage and setPositiveButton(int).
 */
package app.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects a dialog's texts, buttons and flags in DialogParams, then builds the app's
 * DialogWrapper from them.
 */
public class AlertDialogBuilder {

    public final Context context;
    /** The DialogParams being filled; callers cast it to set what the builder has no setter for. */
    public final Object params;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // Always a DialogParams, so the cast in p() holds; cancelable starts as true there.
        this.params = new DialogParams(context);
    }

    /**
     * The field is typed Object, so each setter casts it back here.
     */
    private DialogParams p() {
        return (DialogParams) params;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        p().title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // context.getText keeps any styling in the resource, and going through the CharSequence
        // setter means both overloads fill the same field.
        return setTitle(context.getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        p().message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public AlertDialogBuilder setMessageText(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setView(View view) {
        p().view = view;
        return this;
    }

    /**
     * DialogWrapper adds the button only when the text is non-null, so a listener given with null
     * text is never attached.
     */
    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        p().positiveText = text;
        p().positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        p().negativeText = text;
        p().negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        p().cancelable = cancelable;
        return this;
    }

    /**
     * Each call makes a new dialog from the params' current values; changes made to the params
     * after that do not reach this dialog.
     */
    public DialogWrapper create() {
        return new DialogWrapper(context, p());
    }

    public DialogWrapper show() {
        DialogWrapper dialog = create();
        dialog.show();
        return dialog;
    }

    // Short names used by the setup screens for the same steps.

    public DialogWrapper a() {
        return create();
    }

    public AlertDialogBuilder b(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public AlertDialogBuilder d(CharSequence message) {
        return setMessage(message);
    }

    public AlertDialogBuilder h(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }
}
