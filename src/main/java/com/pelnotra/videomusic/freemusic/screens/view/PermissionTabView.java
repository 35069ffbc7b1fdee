/*
 * Drives a permission step screen inside PermissionActivity. The static inflate builds the view
 * and records its parent through setTag, onFinishInflate looks up the buttons and sets the
 * starting state from the API level and Settings.canDrawOverlays, and addToParent attaches the
 * view and wires the clicks. Two flags, isDrawPer and isLockPer, track the two steps, and each
 * method that sets one of them to true enables Get Start only if the other is already true.
 * Progress is also written to default preferences through PrefsHelper.
 */
package com.pelnotra.videomusic.freemusic.screens.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.screens.ui.PermissionActivity;

import app.util.AdsManager;
import app.util.PrefsHelper;

public class PermissionTabView extends LinearLayout implements
        View.OnClickListener{

    /**
     * Each step has a set button and a done button, and the methods below show one of the pair
     * while hiding the other; btnGetStart stays disabled until both steps are done.
     */
    private Button btnSetPermission, btnSetPermissionDone, btnGetStart, btnSetActive, btnSetActiveDone;
    private TextView tvService;
    private ImageView ivDot;
    /**
     * Every constructor writes it, so it holds the last PermissionTabView built; getIntance
     * returns null before any is built.
     */
    private static  PermissionTabView instance;

    private ViewGroup parent;

    /**
     * isDrawPer tracks the overlay step and isLockPer the active step. isLocationPer is set and
     * cleared together with isDrawPer.
     */
    private boolean isDrawPer=false;
    private boolean isLocationPer=false;
    private boolean isLockPer=false;
    /**
     * Package-private so PermissionDialogClickListener can check the overlay setting with it;
     * requestDrawOverlay and requestOverlayPermission treat it as a PermissionActivity.
     */
    Context context;
    public PermissionTabView(Context context) {
        super(context);
        this.context=context;
        instance=this;
    }


    public PermissionTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        instance=this;
    }

    public PermissionTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        instance=this;
    }


    public static PermissionTabView inflate(Context context, ViewGroup parent) {
        // Not attached (attachToRoot false); setTag stores parent so that addToParent can add the
        // view later.
        PermissionTabView permissionTabView = (PermissionTabView)LayoutInflater.from(context).inflate(R.layout.view_permission_tab, parent, false);
        permissionTabView.setTag(parent);
        return permissionTabView;
    }

    public static PermissionTabView getIntance(){
        return instance;
    }

    /**
     * Must follow inflate or another setTag with a ViewGroup, and onFinishInflate, since parent and
     * tvService are null before then.
     */
    public void addToParent() {
        parent.addView(this);
        String title = "<u>" + getResources().getString(R.string.service) + "</u>";
        tvService.setText(Html.fromHtml(title));
        setListener();
    }


    /**
     * Only the three set and start buttons get this listener; the done buttons stay without one.
     */
    private void setListener() {
        btnSetPermission.setOnClickListener(this);
        btnGetStart.setOnClickListener(this);
        btnSetActive.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up here, after the layout's children exist, so every later method
        // depends on onFinishInflate having run.
        btnSetPermission = (Button) findViewById(R.id.btn_set_permission);
        btnSetPermissionDone = (Button) findViewById(R.id.btn_set_permission_done);

        btnGetStart = (Button) findViewById(R.id.btn_get_start);

        btnSetActive = (Button) findViewById(R.id.btn_set_active);
        btnSetActiveDone = (Button) findViewById(R.id.btn_set_active_done);

        tvService = (TextView) findViewById(R.id.tv_service);
        ivDot = (ImageView) findViewById(R.id.iv_dot);

        // Below API 23 overlays need no grant, so both steps show as done, and the same happens
        // when the overlay is already allowed.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
            showAllGranted();
        }

        // showAllGranted sets no flags, and this call is what makes isLockPer true on that path.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
            showActiveState();
        }
        // Reset to false on every inflate, before the overlay recheck runs.
        PrefsHelper.putBooleanDefaultPref("Save_permission_draw", false, context);

        // On API 26 with overlays allowed, showActiveState has set isLockPer, so
        // markOverlayGranted sets isDrawPer and enables Get Start again; below API 23 nothing runs
        // here and isDrawPer stays false.
        recheckOverlayPermission();
    }

    @Override
    public void setTag(Object tag) {
        // A ViewGroup tag becomes the parent used by addToParent, and the tag is stored either
        // way.
        if (tag instanceof ViewGroup) {
            parent = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    /**
     * Marks the overlay step done and writes the preferences. It then calls requestDrawOverlay,
     * which on API 23+ opens settings only if overlays are still not allowed and below 23 also
     * marks the active step done.
     */
    public void onOverlayPermissionGranted() {
        isDrawPer = true;
        isLocationPer = true;
        btnSetPermission.setVisibility(View.GONE);
        btnSetPermissionDone.setVisibility(View.VISIBLE);

        if (isLockPer) {
            btnGetStart.setEnabled(true);
            btnGetStart.setTextColor(Color.parseColor("#ffffff"));
            ivDot.setImageResource(R.drawable.dot_true);
            btnGetStart.setBackgroundResource(R.drawable.bg_next);
        }
        PrefsHelper.putBooleanDefaultPref("permisison_location", false, context);
        PrefsHelper.putBooleanDefaultPref("PERMISSION", true, context);
        requestDrawOverlay();
    }

    /**
     * Marks the active step done; Get Start is enabled here only if the overlay step was already
     * done.
     */
    public void onActivePermissionGranted() {
        isLockPer = true;
        btnSetActive.setVisibility(View.GONE);
        btnSetActiveDone.setVisibility(View.VISIBLE);

        if (isDrawPer) {
            btnGetStart.setEnabled(true);
            btnGetStart.setTextColor(Color.parseColor("#ffffff"));
            ivDot.setImageResource(R.drawable.dot_true);
            btnGetStart.setBackgroundResource(R.drawable.bg_next);
        }

        PrefsHelper.putBooleanDefaultPref("Save_permission_draw", false, context);
        PrefsHelper.putBooleanDefaultPref("PERMISSION", true, context);
        PrefsHelper.putBooleanDefaultPref("NOT_PERMISSION", true, context);
    }


    public void requestOverlayPermission() {
        // A new dialog is built on every call, but it is shown only while overlays are still
        // missing.
        Dialog notiDialog = new Dialog(context);
        notiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notiDialog.setContentView(R.layout.dialog_enable_permission);
        notiDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notiDialog.findViewById(R.id.tv_dong_y_dialog).setOnClickListener(new PermissionDialogClickListener(this,notiDialog));

        // Below API 23 the overlay needs no grant, so the activity finishes as when it is allowed.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            notiDialog.show();
        } else {
            // When the overlay is already allowed, the activity finishes with RESULT_OK.
            if (context instanceof PermissionActivity) {
                ((PermissionActivity)context).setResult(Activity.RESULT_OK, ((PermissionActivity)context).getIntent());
                ((PermissionActivity)context).finish();
            }
        }
    }

    /**
     * Same effect as onActivePermissionGranted without the preference writes.
     */
    public void showActiveState() {
        btnSetActive.setVisibility(View.GONE);
        btnSetActiveDone.setVisibility(View.VISIBLE);
        isLockPer = true;

        if (isDrawPer) {
            btnGetStart.setEnabled(true);
            btnGetStart.setTextColor(Color.parseColor("#ffffff"));
            ivDot.setImageResource(R.drawable.dot_true);
            btnGetStart.setBackgroundResource(R.drawable.bg_next);
        }
    }

    /**
     * Shows both steps as done and enables Get Start without touching isDrawPer or isLockPer, so
     * later step methods still see the flags as they were.
     */
    public void showAllGranted() {
        btnSetActive.setVisibility(View.GONE);
        btnSetActiveDone.setVisibility(View.VISIBLE);

        btnSetPermission.setVisibility(View.GONE);
        btnSetPermissionDone.setVisibility(View.VISIBLE);

        btnGetStart.setEnabled(true);
        btnGetStart.setTextColor(Color.parseColor("#ffffff"));
        ivDot.setImageResource(R.drawable.dot_true);
        btnGetStart.setBackgroundResource(R.drawable.bg_next);
    }

    /**
     * Same view and flag changes as onOverlayPermissionGranted, but with no preference writes and
     * no follow-up request.
     */
    public void markOverlayGranted() {
        isDrawPer = true;
        isLocationPer = true;
        btnSetPermission.setVisibility(View.GONE);
        btnSetPermissionDone.setVisibility(View.VISIBLE);
        if (isLockPer) {
            btnGetStart.setEnabled(true);
            btnGetStart.setTextColor(Color.parseColor("#ffffff"));
            ivDot.setImageResource(R.drawable.dot_true);
            btnGetStart.setBackgroundResource(R.drawable.bg_next);
        }
    }

    /**
     * On API 23+ calls markOverlayGranted without reading Settings.canDrawOverlays; below 23 it
     * changes nothing.
     */
    public void recheckOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            markOverlayGranted();
        }
    }

    /**
     * Shows the overlay step as not done again, then opens this package's application details
     * settings with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void openAppSettings() {
        isDrawPer = false;
        isLocationPer = false;
        btnSetPermission.setVisibility(View.VISIBLE);
        btnSetPermissionDone.setVisibility(View.GONE);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears the overlay step and writes both PERMISSION and NOT_PERMISSION as false; isLockPer is
     * left as it is.
     */
    public void resetPermissionState() {
        isDrawPer = false;
        isLocationPer = false;
        btnSetPermission.setVisibility(View.VISIBLE);
        btnSetPermissionDone.setVisibility(View.GONE);
        PrefsHelper.putBooleanDefaultPref("PERMISSION", false, context);
        PrefsHelper.putBooleanDefaultPref("NOT_PERMISSION", false, context);
    }

    /**
     * Clears the active step and writes the same two preferences as false; isDrawPer is left as it
     * is.
     */
    public void resetActiveState() {
        btnSetActive.setVisibility(View.VISIBLE);
        btnSetActiveDone.setVisibility(View.GONE);
        isLockPer = false;
        PrefsHelper.putBooleanDefaultPref("PERMISSION", false, context);
        PrefsHelper.putBooleanDefaultPref("NOT_PERMISSION", false, context);
    }

    @Override
    public void onClick(View v) {
        // Only btn_get_start and btn_set_active have cases, so clicks from any other registered
        // view do nothing.
        switch (v.getId()) {
            case R.id.btn_get_start:
                requestOverlayPermission();
                AdsManager.getInstance(context).logEvent(context, "Permission Screen", "Permission Screen", "Click Set Permission Draw");
                break;
            case R.id.btn_set_active:
                requestDrawOverlay();
                AdsManager.getInstance(context).logEvent(context, "Permission Screen", "Permission Screen", "Click Button Get Start");
                break;
        }
    }

    public void requestDrawOverlay() {
        // On API 23+ with overlays not allowed, opens the overlay settings for this package with
        // request code 1000, which needs context to be a PermissionActivity; if overlays are
        // allowed, nothing happens.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                ((PermissionActivity) context).startActivityForResult(intent, 1000);
            }
        } else {
            // Below API 23 no grant is needed, so the active step is marked done at once, with the
            // same Get Start rule, and the preferences are written.
            isLockPer = true;
            btnSetActive.setVisibility(View.GONE);
            btnSetActiveDone.setVisibility(View.VISIBLE);
            if (isDrawPer) {
                btnGetStart.setEnabled(true);
                btnGetStart.setTextColor(Color.parseColor("#ffffff"));
                ivDot.setImageResource(R.drawable.dot_true);
                btnGetStart.setBackgroundResource(R.drawable.bg_next);
            }
            PrefsHelper.putBooleanDefaultPref("Save_permission_draw", false, context);
            PrefsHelper.putBooleanDefaultPref("NOT_PERMISSION", true, context);
        }

    }

}
