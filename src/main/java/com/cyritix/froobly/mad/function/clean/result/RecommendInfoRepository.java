/*
 * Builds the recommendation cards once into the shared static recommendInfoList and hands each
 * caller a shuffled copy without the card for the current feature. Which optional cards appear
 * depends on the cooldown checks and installed packages at the moment of the first call. Four
 * cards are added unconditionally, so the shared list is never empty afterwards and is not
 * rebuilt.
 */
package com.cyritix.froobly.mad.function.clean.result;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.clean.CleanCooldown;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class RecommendInfoRepository {

    /**
     * 推荐信息列表，全程序只会保留一份，用于一次性加载
     */
    public static final ArrayList<RecommendInfo> recommendInfoList = new ArrayList<>();

    @NonNull
    public static ArrayList<RecommendInfo> getRecommendInfos(Context context, FunctionType excludedRecommendType) {
        // Because four cards below are always added, this branch runs only on the first call;
        // cooldowns ending or packages being installed later do not change the shared list.
        if (recommendInfoList.size() == 0) {
            List<RecommendInfo> list = new ArrayList<>();

            // The GARBAGE_CLEAN card is only offered while its cooldown is not active.
            boolean isGarbageCleanInCooldown = CleanCooldown.isGarbageCooldown();
            if (!isGarbageCleanInCooldown) {
                list.add(new RecommendInfo(R.drawable.emptycup_img, R.string.Recommend_Garbage, R.string.RecommendDesc_Garbage, R.string.Scan_Btn, FunctionType.GARBAGE_CLEAN));
            }

            boolean isWhatsAppInstalled;
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is how absence is detected; a null PackageManager is also treated as not
            // installed.
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    packageManager.getPackageInfo("com.whatsapp", 0);
                    isWhatsAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isWhatsAppInstalled = false;
                }
            } else {
                isWhatsAppInstalled = false;
            }
            // The card needs the com.whatsapp package installed and its own cooldown inactive.
            if (isWhatsAppInstalled && !CleanCooldown.isWhatsAppCooldown()) {
                list.add(new RecommendInfo(R.drawable.comwhatsapp_img, R.string.Recommend_Whatsapp, R.string.RecommendDesc_Whatsapp, R.string.Scan_Btn, FunctionType.WHAT_APPS_CLEAN));
            }

            boolean isTiktokInstalled;
            PackageManager tiktokPackageManager = context.getPackageManager();
            if (tiktokPackageManager != null) {
                try {
                    tiktokPackageManager.getPackageInfo("com.ss.android.ugc.trill", 0);
                    isTiktokInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isTiktokInstalled = false;
                }
            } else {
                isTiktokInstalled = false;
            }
            // Either of two package names counts as installed; the second is queried only when the
            // first is missing.
            if (!isTiktokInstalled) {
                PackageManager musicallyPackageManager = context.getPackageManager();
                if (musicallyPackageManager != null) {
                    try {
                        musicallyPackageManager.getPackageInfo("com.zhiliaoapp.musically", 0);
                        isTiktokInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isTiktokInstalled = false;
                    }
                } else {
                    isTiktokInstalled = false;
                }
            }
            // This card depends only on the installed check, with no cooldown condition.
            if (isTiktokInstalled) {
                list.add(new RecommendInfo(R.drawable.comzhiliaoapp_img, R.string.Recommend_in_scan, R.string.no_scan_Tiktok, R.string.Scan_Btn, FunctionType.TIKTOK_CLEAN));
            }

            // These four cards are added on every build, so each returned list holds at least
            // three of them even after one is excluded.
            list.add(new RecommendInfo(R.drawable.eyephset_img, R.string.Recommend_Applist, R.string.RecommendPhone_desc_apps, R.string.Scan_now, FunctionType.APP_USAGE));
            list.add(new RecommendInfo(R.drawable.flotenotify_img, R.string.Notifycation, R.string.RecommendDesc_Noticy, 2131952259, FunctionType.NOTIFY_CLEAN));
            list.add(new RecommendInfo(R.drawable.inforz_img, R.string.Recommend_Device, R.string.Recommend_Device_Desc, R.string.Scan_now, FunctionType.DEVICE_INFO));
            list.add(new RecommendInfo(R.drawable.fkreub_img, R.string.Recommend_Traffic, R.string.RecommendPhon_desc_traffic, R.string.Scan_now, FunctionType.FLOW_MONITOR));

            // The local list is filled completely before being copied in, so the shared list goes
            // from empty to complete in one step.
            recommendInfoList.addAll(list);
        }
        // Each call works on its own copy: the excluded card leaves only this result, and callers
        // holding an earlier result are not disturbed.
        ArrayList<RecommendInfo> recommendInfos = new ArrayList<>(recommendInfoList);
        Iterator<RecommendInfo> iterator = recommendInfos.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            RecommendInfo recommendInfo = iterator.next();
            // The break removes only the first card of the excluded type; each type is added at
            // most once above, so at most one card goes. A null excludedRecommendType matches
            // nothing, since no card can hold a null type.
            if (recommendInfo.recommendType == excludedRecommendType) {
                iterator.remove();
                break;
            }
        }
        // Every call shuffles its copy, so the order differs between calls.
        Collections.shuffle(recommendInfos);
        return recommendInfos;
    }

}
