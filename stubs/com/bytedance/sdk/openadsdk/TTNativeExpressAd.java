/*
 * render builds a local placeholder instead of the real ad template and does nothing when no
 * interaction listener is set. It posts onRenderSuccess, so the view reaches the listener only
 * after idling. setDislikeCallback ignores its activity.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad SDK's express (template) ad (an ad service, not rebuilt here): render makes
 * a plain placeholder banner of the accepted size with the word "广告" and a close "×".
 */
public class TTNativeExpressAd {

    static final int INTERACTION_TYPE_BROWSER = 2;

    private final Context context;
    private final AdSlot slot;
    private final List<FilterWord> filterWords =
            Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("重复出现"));
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDislikeDialog(Dialog dialog) {
        dislikeDialog = dialog;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** Releases the listeners; a destroyed ad no longer renders or answers taps. */
    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
        dislikeDialog = null;
    }

    public void render() {
        if (interactionListener == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        final FrameLayout banner = new FrameLayout(context);
        banner.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        banner.setBackgroundColor(Color.rgb(0x1E, 0x4E, 0x8C));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        banner.addView(word, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        banner.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, getInteractionType());
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                } else if (dislikeCallback != null) {
                    // With no dialog set, the close picks the first reason at once, where the real
                    // SDK lets the user choose.
                    dislikeCallback.onSelected(0, filterWords.get(0).getName());
                }
            }
        });
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(banner, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }
}
