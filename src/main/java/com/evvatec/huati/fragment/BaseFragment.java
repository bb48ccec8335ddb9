/*
 * Base for the app's fragments. loadThemeColors reads the stored theme number and fills pink,
 * yellow, blue and green color tables, which subclasses index with themeIndex - 1. The class also
 * keeps one reusable progress dialog and shows short toasts. Subclasses must assign context before
 * calling loadThemeColors or the dialog and toast helpers.
 */
package com.evvatec.huati.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evvatec.huati.activity.R;

/**
 * 描述：Fragment 基类
 */
public class BaseFragment extends android.support.v4.app.Fragment {
    public Context context = null;
    /**
     * Expected values are 1 to 4, because subclasses subtract one to index four-entry arrays; the
     * default 4 stays when no theme is stored.
     */
    protected int themeIndex = 4;//主题索引 1：粉色 2：黄色 3：蓝色 4：绿色
    protected int[] colors = new int[4];
    protected int[] darkColors = new int[4];

    private ProgressDialog progressDialog = null;

    protected void loadThemeColors(View rootView) {
        // An empty stored value keeps the default, and a non-numeric one makes parseInt throw.
        // Example: a stored "2" gives themeIndex 2, so subclasses pick entry 1, the yellow one.
        if (!"".equals(com.evvatec.huati.util.PreferenceUtil.getString(context, "themeid"))) {
            themeIndex = Integer.parseInt(com.evvatec.huati.util.PreferenceUtil.getString(context, "themeid"));
        }

        colors[0] = getResources().getColor(R.color.pink);
        colors[1] = getResources().getColor(R.color.yellow);
        colors[2] = getResources().getColor(R.color.blue);
        colors[3] = getResources().getColor(R.color.green);

        darkColors[0] = getResources().getColor(R.color.pinkmore);
        darkColors[1] = getResources().getColor(R.color.yellowmore);
        darkColors[2] = getResources().getColor(R.color.bluemore);
        darkColors[3] = getResources().getColor(R.color.greenmore);
    }

    protected void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a new dialog. A dialog the user
            // cancelled is no longer showing, so it is kept and reused.
            progressDialog = null;
        }
    }

    protected void showToast(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
}
