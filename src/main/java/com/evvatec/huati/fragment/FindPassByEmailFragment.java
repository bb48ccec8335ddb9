/*
 * Screen for recovering the password by email. It inflates its layout, tints the icons, the button
 * background and the hint text to the stored theme, and starts SetPassActivity when the button is
 * pressed. onCreateView must set context and r before loadThemeColors: the base method reads
 * preferences through context, and the override reads hint colors through r.
 */
package com.evvatec.huati.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.activity.SetPassActivity;

/**
 * 描述：找回密码 通过邮箱
 */
public class FindPassByEmailFragment extends BaseFragment implements OnClickListener {
    private RelativeLayout freeLayout = null;
    private Button loginButton = null;
    private EditText usernameEdit;
    private EditText codeEdit;
    private ImageView usernameImage;
    private ImageView codeImage;
    /**
     * The drawable tables here are ordered pink, yellow, blue, green, matching theme numbers 1 to
     * 4, so entry themeIndex - 1 is used.
     */
    private int []userIcons = new int[] {R.drawable.ico_user_pink,R.drawable.ico_user_yellow,R.drawable.ico_user_blue,R.drawable.ico_user_green};
    private int []loginBackgrounds = new int[] {R.drawable.btn_login_pink_bg,R.drawable.btn_login_yellow_bg,R.drawable.btn_login_blue_bg,R.drawable.btn_login_green_bg};
    private int []codeIcons = new int[] {R.drawable.ico_code_pink,R.drawable.ico_code_yellow,R.drawable.ico_code_blue,R.drawable.ico_code_green};
    /**
     * Filled in loadThemeColors through r, which is assigned in onCreateView.
     */
    private int hintColors[] = new int[4];
    private Resources r = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view later.
        View rootView = inflater.inflate(R.layout.find_pass_byemail_item, null);
        context = getActivity();
        r = getActivity().getResources();

        loadThemeColors(rootView);

        return rootView;
    }

    @Override
    protected void loadThemeColors(View rootView) {
        // The base call runs first, so themeIndex holds the stored theme before any array below is
        // indexed. With theme 3, every lookup uses index 2, the blue entries.
        super.loadThemeColors(rootView);

        hintColors[0] = r.getColor(R.color.loginhintpink);
        hintColors[1] = r.getColor(R.color.loginhintyellow);
        hintColors[2] = r.getColor(R.color.loginhintblue);
        hintColors[3] = r.getColor(R.color.loginhintgreen);

        usernameImage = (ImageView)rootView.findViewById(R.id.usernameimg);
        codeImage = (ImageView)rootView.findViewById(R.id.codeimg);
        freeLayout = (RelativeLayout)rootView.findViewById(R.id.freelayout);
        loginButton = (Button) rootView.findViewById(R.id.loginbtn);
        // Clicks reach onClick below, which reacts only to this button's id.
        loginButton.setOnClickListener(this);
        usernameEdit = (EditText)rootView.findViewById(R.id.username_edit);
        codeEdit = (EditText)rootView.findViewById(R.id.code_edit);

        usernameImage.setBackgroundResource(userIcons[themeIndex - 1]);
        codeImage.setBackgroundResource(codeIcons[themeIndex - 1]);
        loginButton.setBackgroundResource(loginBackgrounds[themeIndex - 1]);
        usernameEdit.setHintTextColor(hintColors[themeIndex - 1]);
        codeEdit.setHintTextColor(hintColors[themeIndex - 1]);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.loginbtn:
                startActivity(new Intent(context, SetPassActivity.class));
                break;
        }
    }
}
