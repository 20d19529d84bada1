/*
 * Builds the app's standard dialog from one inflated layout. The Builder collects a title, a
 * message or a custom view, and up to two button labels with listeners. create then shows or hides
 * each part of the layout to match what was set, wires the buttons, and sizes the dialog to 85% of
 * the screen width. Nothing appears until the caller shows the returned dialog.
 */
package com.renrora.cycling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrora.cycling.R;

/**
 * 项目通用对话框：标题、文字或自定义内容、一到两个按钮 (R.layout.dialog_normal_layout)
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource; Builder.create always passes R.style.BaseDialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 按钮监听为 null 时点击只关闭对话框；不为 null 时只回调，由监听自己关闭
     */
    public static class Builder {
        /**
         * Used for inflating the layout and for resolving the int-resource overloads of the
         * setters.
         */
        private Context context;
        private String title;
        private String message;
        /**
         * When set, it takes precedence over message, which is then ignored.
         */
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** 代替文字内容的自定义 View */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText), listener);
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.BaseDialog);
            // The layout is inflated with a null root, so the XML root's layout params are
            // dropped; the params passed to setContentView below give the size instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);

            TextView txtTitle = (TextView) layout.findViewById(R.id.title);
            // Without a title, both the title text and the line_title view are hidden.
            if (title != null) {
                txtTitle.setText(title);
            } else {
                txtTitle.setVisibility(View.GONE);
                layout.findViewById(R.id.line_title).setVisibility(View.GONE);
            }

            LinearLayout layoutMessage = (LinearLayout) layout.findViewById(R.id.layout_message);
            // A custom view replaces every child of the message area, including the default
            // message TextView. With neither a view nor a message, the whole area is hidden.
            if (contentView != null) {
                layoutMessage.removeAllViews();
                layoutMessage.addView(contentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else {
                layoutMessage.setVisibility(View.GONE);
            }

            TextView btnPositive = (TextView) layout.findViewById(R.id.positiveButton);
            TextView btnNegative = (TextView) layout.findViewById(R.id.negativeButton);
            TextView btnOne = (TextView) layout.findViewById(R.id.oneButton);
            // oneButton starts hidden and is used only when exactly one label was given.
            btnOne.setVisibility(View.GONE);
            // Both labels give the two-button row. With one label, that label moves to oneButton
            // and keeps its own listener and which value. With no labels, the whole layout_btn bar
            // is hidden.
            if (positiveButtonText != null && negativeButtonText != null) {
                bind(dialog, btnPositive, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
                bind(dialog, btnNegative, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            } else {
                btnPositive.setVisibility(View.GONE);
                btnNegative.setVisibility(View.GONE);
                if (positiveButtonText != null) {
                    bind(dialog, btnOne, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
                } else if (negativeButtonText != null) {
                    bind(dialog, btnOne, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    layout.findViewById(R.id.layout_btn).setVisibility(View.GONE);
                }
            }

            // The width is 85% of the screen width in pixels, so 1080 px gives 918 px; the height
            // wraps the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * The which value lets one listener shared by both buttons tell them apart. A null
         * listener only dismisses the dialog; a non-null listener is called instead, so it must
         * dismiss the dialog itself if the dialog should close.
         */
        private void bind(final CustomDialog dialog, TextView button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        dialog.dismiss();
                    } else {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
