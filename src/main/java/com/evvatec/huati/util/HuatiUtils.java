/*
 * Holds app-wide constants and shared static state, such as the phone and password, tables keyed
 * by LED id, the chosen LED and theme flags, plus small helpers. The helpers resolve the cloud
 * server host to an IP address stored on CrashHandler, strip known audio file suffixes, hide the
 * soft keyboard, stop an executor and test the screen size class. Host names can be overridden
 * through system properties that are reread at each call. None of the shared collections or flags
 * is synchronized here.
 */
package com.evvatec.huati.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evvatec.huati.app.CrashHandler;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class HuatiUtils {

    /**
     * The base domains.
     */
    public static final String SERVER_URL = "http://smarthome.com.example:80/SmartHome/";

    /**
     * Settings that point the app at another machine: the system properties huati.server.host
     * (the cloud server) and huati.lamp.host (a lamp's access point and the discovery
     * broadcast); unset, the built-in host stays.
     */
    public static String cloudHost(String builtIn) {
        return System.getProperty("huati.server.host", builtIn);
    }

    /**
     * Same fallback rule as cloudHost, for the lamp-side host property.
     */
    public static String lampHost(String builtIn) {
        return System.getProperty("huati.lamp.host", builtIn);
    }
    public static final String CODE_TWO = "2";
    public static final String CODE_ONE = "1";
    public static final String CODE_EIGHT = "8";
    public static final String CODE_NINE = "9";
    public static final String CODE_TEN = "10";

    public static final String TASTE_SUFFIX = ".taste";
    public static final String AAC_SUFFIX = ".aac";

    public static final String MORNING_TASTE_SUFFIX = "_早" + ".taste";

    public static final String EVENING_TASTE_SUFFIX = "_晚" + ".taste";

    public static final String PADDING_BLANK = "      ";

    public static Long currentPhone;

    public static String currentPassword;

    public static final int VALUE_1 = 1;

    public static final int VALUE_255 = 255;

    public static final int VALUE_204 = 204;

    public static final int VALUE_153 = 153;

    public static final int VALUE_8 = 8;

    public static final int VALUE_76 = 76;

    public static final int VALUE_0 = 0;

    public static final int VALUE_60 = 60;
    public static final int VALUE_8_ALT = 8;

    public static final int VALUE_33 = 33;

    public static final int VALUE_37 = 37;

    public static final int VALUE_NEGATIVE_1 = -1;

    public static final int VALUE_3000 = 3000;

    public static final int VALUE_1_ALT = 1;

    public static final int VALUE_2 = 2;

    public static final int VALUE_9 = 9;

    public static final int VALUE_10 = 10;

    public static final int VALUE_11 = 11;

    public static final int VALUE_12 = 12;

    public static final int VALUE_13 = 13;

    public static final int VALUE_14 = 14;

    public static final int VALUE_15 = 15;

    public static final int VALUE_16 = 16;

    public static final int VALUE_17 = 17;
    public static final int VALUE_18 = 18;

    public static final int VALUE_19 = 19;

    public static final String MANUFACTURER_SAMSUNG = "samsung";

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

    public static final int MODE_3 = 3;

    public static final int STATUS_501 = 501;

    public static final int STATUS_201 = 201;

    public static final int STATUS_400 = 400;

    public static final int STATUS_100 = 100;

    public static final String TYPE_PREFIX = "typePrefix_";

    public static boolean enabled = false;

    public static int currentMode = MODE_1;

    public static int sampleCount = 4;

    public static boolean debugLog = false;

    public static List<Integer> selectedIds = new ArrayList<Integer>();

    public static Map<String, Integer> typeIndexMap = new HashMap<String, Integer>();

    public static final Map<Long, String> ledNames = new HashMap<Long, String>();

    public static final Map<Long, String> ledAliases = new HashMap<Long, String>();

    public static final List<Long> ledIdList = new ArrayList<Long>();

    public static final Map<Long, Integer> ledStates = new HashMap<Long, Integer>();

    public static boolean loading = false;

    public static boolean pending = false;

    public static String THEME_ID_KEY = "themeid";

    /**
     * Set when the user picks another theme; a screen that shows the theme reapplies it on resume.
     */
    public static boolean themeChanged = false;

    /**
     * Declared as the package's IntegerArrayList, a plain ArrayList of Integer arrays.
     */
    public static List<Integer[]> ranges = new IntegerArrayList();

    public static String chosenLedId = "";

    public static String chosenLedName = "";

    /**
     * 获取sdk
     *
     * @return the sdk version
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String stripSuffix(String name) {
        // Order matters: the morning and evening suffixes both contain .taste, so they are tested
        // first; for example "rose_早.taste" yields "rose", not "rose_早". If no suffix matches,
        // suffix stays empty, indexOf returns 0 and the result is the empty string.
        String suffix = "";
        if (name.contains(HuatiUtils.MORNING_TASTE_SUFFIX)) {
            suffix = HuatiUtils.MORNING_TASTE_SUFFIX;
        } else if (name.contains(HuatiUtils.EVENING_TASTE_SUFFIX)) {
            suffix = HuatiUtils.EVENING_TASTE_SUFFIX;
        } else if (name.contains(HuatiUtils.AAC_SUFFIX)) {
            suffix = HuatiUtils.AAC_SUFFIX;
        } else if (name.contains(HuatiUtils.TASTE_SUFFIX)) {
            suffix = HuatiUtils.TASTE_SUFFIX;
        }
        // Cuts at the first occurrence of the suffix, so any text after it is dropped too.
        return name.substring(0, name.indexOf(suffix));
    }

    /**
     * Resolve server host string based on domain.
     *
     * @return the string
     */
    public static String resolveServerHost() {

        try {
            // The literal contains ".com", so this branch runs: the host, or its huati.server.host
            // override, is resolved and the first address kept.
            if ("smarthome.com.example".contains(".com")) {
                InetAddress[] ip = InetAddress.getAllByName(cloudHost("smarthome.com.example"));
                CrashHandler.serverAddress = "" + ip[0];
                CrashHandler.serverAddress = CrashHandler.serverAddress.substring(CrashHandler.serverAddress.indexOf("/") + 1);
                System.out.println(CrashHandler.serverAddress);
            } else {
                CrashHandler.serverAddress = "smarthome.com.example";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an unknown host, returns null while
            // CrashHandler.serverAddress keeps whatever it held before.
            return null;
        }
        return CrashHandler.serverAddress;
    }

    /**
     * Hide keyboard.
     *
     * @param activity the activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing happens.
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hide keyboard for view.
     *
     * @param activity the activity
     * @param view     the view
     */
    public static void hideKeyboardForView(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Skips views not yet attached to a window, whose token is null.
            if (view.getWindowToken() != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shutdown executor.
     *
     * @param scheduledExecutorService the scheduled executor service
     */
    public static void shutdownExecutor(ScheduledExecutorService scheduledExecutorService) {
        if (scheduledExecutorService != null) {
            // shutdown lets queued and running tasks finish but accepts no new ones; a null
            // executor is ignored.
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Checks if is large screen.
     *
     * @param context the context
     * @return true, if checks if is large screen
     */
    public static boolean isLargeScreen(Context context) {
        // The size class sits in the bits selected by the mask; comparing with LARGE counts large
        // and xlarge as true, normal and small as false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
