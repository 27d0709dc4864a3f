/*
 * View binding for the recall_test debug screen. inflate builds the layout and hands it to bind.
 * bind looks up each of the 27 child views in a fixed order and either returns a binding holding
 * them with the root or throws NullPointerException naming the first view not found. A labeled
 * block lets every failed lookup jump to a single throw, with the id of the failed lookup left in
 * a shared variable.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;

/**
 * View binding of recall_test, the recall debug screen: a scene dropdown and one button per action.
 */
public final class RecallTestBinding implements ViewBinding {
    /**
     * The ScrollView that bind casts its argument to; getRoot returns it.
     */
    public final ScrollView rootView;
    /**
     * The only Spinner, and the first view bind looks up.
     */
    public final Spinner irisDropdown;
    public final Button btnRecallInput;
    public final Button btnRecallScene;
    public final Button btnRemindTemplate;
    public final Button btnFixScene;
    public final Button btnDumpState;
    public final Button btnDumpTimings;
    public final Button btnDumpLastTiming;
    public final Button btnDumpSnoozing;
    /**
     * The pc buttons, nine in all, are looked up in field order after the nine btn lookups.
     */
    public final Button pcBadPerson;
    public final Button pcBadWifi;
    public final Button pcColdWeather;
    public final Button pcInefficientApp;
    public final Button pcLowBalance;
    public final Button pcNewApp;
    public final Button pcSavePerson;
    public final Button pcSleep;
    public final Button pcStorage;
    /**
     * The four pm buttons follow the pc group in bind's lookup order.
     */
    public final Button pmCoolingDevice;
    public final Button pmDcdDelay;
    public final Button pmDcdInactive;
    public final Button pmDcdUnreachable;
    /**
     * One of two text fields, looked up right after the last pm button.
     */
    public final EditText editInput;
    public final EditText fixActionInput;
    /**
     * The only plain TextView, looked up between the second text field and the last two buttons.
     */
    public final TextView scenesView;
    public final Button btnContentUtil;
    public final Button btnShowScenes;

    /**
     * Takes the root plus 27 views in the same order bind finds them. The constructor stores them
     * unchanged and checks nothing, so a direct caller can pass nulls that bind would have
     * rejected.
     */
    public RecallTestBinding(ScrollView rootView, Spinner irisDropdown, Button btnRecallInput, Button btnRecallScene, Button btnRemindTemplate, Button btnFixScene, Button btnDumpState, Button btnDumpTimings, Button btnDumpLastTiming, Button btnDumpSnoozing, Button pcBadPerson, Button pcBadWifi, Button pcColdWeather, Button pcInefficientApp, Button pcLowBalance, Button pcNewApp, Button pcSavePerson, Button pcSleep, Button pcStorage, Button pmCoolingDevice, Button pmDcdDelay, Button pmDcdInactive, Button pmDcdUnreachable, EditText editInput, EditText fixActionInput, TextView scenesView, Button btnContentUtil, Button btnShowScenes) {
        this.rootView = rootView;
        this.irisDropdown = irisDropdown;
        this.btnRecallInput = btnRecallInput;
        this.btnRecallScene = btnRecallScene;
        this.btnRemindTemplate = btnRemindTemplate;
        this.btnFixScene = btnFixScene;
        this.btnDumpState = btnDumpState;
        this.btnDumpTimings = btnDumpTimings;
        this.btnDumpLastTiming = btnDumpLastTiming;
        this.btnDumpSnoozing = btnDumpSnoozing;
        this.pcBadPerson = pcBadPerson;
        this.pcBadWifi = pcBadWifi;
        this.pcColdWeather = pcColdWeather;
        this.pcInefficientApp = pcInefficientApp;
        this.pcLowBalance = pcLowBalance;
        this.pcNewApp = pcNewApp;
        this.pcSavePerson = pcSavePerson;
        this.pcSleep = pcSleep;
        this.pcStorage = pcStorage;
        this.pmCoolingDevice = pmCoolingDevice;
        this.pmDcdDelay = pmDcdDelay;
        this.pmDcdInactive = pmDcdInactive;
        this.pmDcdUnreachable = pmDcdUnreachable;
        this.editInput = editInput;
        this.fixActionInput = fixActionInput;
        this.scenesView = scenesView;
        this.btnContentUtil = btnContentUtil;
        this.btnShowScenes = btnShowScenes;
    }

    @Override
    public ScrollView getRoot() {
        // Narrows the ViewBinding return type to ScrollView.
        return rootView;
    }

    public static RecallTestBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static RecallTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout parameters for that parent
        // without adding the view yet.
        View root = inflater.inflate(R.layout.recall_test, parent, false);
        if (attachToParent) {
            // Adding the view here, before bind, means the lookups below run on the view already
            // in its parent.
            parent.addView(root);
        }
        // bind may throw after the root has been added to the parent.
        return bind(root);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static RecallTestBinding bind(View rootView) {
        // Set before each lookup, so after a failed one it holds that lookup's id.
        int id;
        // Any break to this label skips the return at the end of the block and falls through to
        // the throw.
        missingId:
        {
            id = R.id.iris_dropdown;
            // Searches views beneath the root. The result is cast to the declared type at
            // assignment, so a view of another class under this id throws ClassCastException
            // instead.
            Spinner irisDropdown = ViewBindings.findChildViewById(rootView, id);
            if (irisDropdown == null) {
                // The first view missing ends the lookups; the rest are never searched.
                break missingId;
            }
            id = R.id.btn_recall_input;
            Button btnRecallInput = ViewBindings.findChildViewById(rootView, id);
            if (btnRecallInput == null) {
                break missingId;
            }
            id = R.id.btn_recall_scene;
            Button btnRecallScene = ViewBindings.findChildViewById(rootView, id);
            if (btnRecallScene == null) {
                break missingId;
            }
            id = R.id.btn_remind_template;
            Button btnRemindTemplate = ViewBindings.findChildViewById(rootView, id);
            if (btnRemindTemplate == null) {
                break missingId;
            }
            id = R.id.btn_fix_scene;
            Button btnFixScene = ViewBindings.findChildViewById(rootView, id);
            if (btnFixScene == null) {
                break missingId;
            }
            id = R.id.btn_dump_state;
            Button btnDumpState = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpState == null) {
                break missingId;
            }
            id = R.id.btn_dump_timings;
            Button btnDumpTimings = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpTimings == null) {
                break missingId;
            }
            id = R.id.btn_dump_last_timing;
            Button btnDumpLastTiming = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpLastTiming == null) {
                break missingId;
            }
            id = R.id.btn_dump_snoozing;
            Button btnDumpSnoozing = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpSnoozing == null) {
                break missingId;
            }
            // First of the nine pc lookups. If pc_sleep were absent, the first sixteen lookups
            // would succeed and the seventeenth would break with id set to R.id.pc_sleep.
            id = R.id.pc_bad_person;
            Button pcBadPerson = ViewBindings.findChildViewById(rootView, id);
            if (pcBadPerson == null) {
                break missingId;
            }
            id = R.id.pc_bad_wifi;
            Button pcBadWifi = ViewBindings.findChildViewById(rootView, id);
            if (pcBadWifi == null) {
                break missingId;
            }
            id = R.id.pc_cold_weather;
            Button pcColdWeather = ViewBindings.findChildViewById(rootView, id);
            if (pcColdWeather == null) {
                break missingId;
            }
            id = R.id.pc_inefficient_app;
            Button pcInefficientApp = ViewBindings.findChildViewById(rootView, id);
            if (pcInefficientApp == null) {
                break missingId;
            }
            id = R.id.pc_low_balance;
            Button pcLowBalance = ViewBindings.findChildViewById(rootView, id);
            if (pcLowBalance == null) {
                break missingId;
            }
            id = R.id.pc_new_app;
            Button pcNewApp = ViewBindings.findChildViewById(rootView, id);
            if (pcNewApp == null) {
                break missingId;
            }
            id = R.id.pc_save_person;
            Button pcSavePerson = ViewBindings.findChildViewById(rootView, id);
            if (pcSavePerson == null) {
                break missingId;
            }
            id = R.id.pc_sleep;
            Button pcSleep = ViewBindings.findChildViewById(rootView, id);
            if (pcSleep == null) {
                break missingId;
            }
            id = R.id.pc_storage;
            Button pcStorage = ViewBindings.findChildViewById(rootView, id);
            if (pcStorage == null) {
                break missingId;
            }
            // The four pm lookups begin here, after all the pc buttons.
            id = R.id.pm_cooling_device;
            Button pmCoolingDevice = ViewBindings.findChildViewById(rootView, id);
            if (pmCoolingDevice == null) {
                break missingId;
            }
            id = R.id.pm_dcd_delay;
            Button pmDcdDelay = ViewBindings.findChildViewById(rootView, id);
            if (pmDcdDelay == null) {
                break missingId;
            }
            id = R.id.pm_dcd_inactive;
            Button pmDcdInactive = ViewBindings.findChildViewById(rootView, id);
            if (pmDcdInactive == null) {
                break missingId;
            }
            id = R.id.pm_dcd_unreachable;
            Button pmDcdUnreachable = ViewBindings.findChildViewById(rootView, id);
            if (pmDcdUnreachable == null) {
                break missingId;
            }
            // The two EditText lookups come next. Like the others, a missing one is reported by
            // its resource name.
            id = R.id.edit_input;
            EditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }
            id = R.id.fix_action_input;
            EditText fixActionInput = ViewBindings.findChildViewById(rootView, id);
            if (fixActionInput == null) {
                break missingId;
            }
            // A view with this id that is not a TextView fails the cast, not the null check.
            id = R.id.scenes_view;
            TextView scenesView = ViewBindings.findChildViewById(rootView, id);
            if (scenesView == null) {
                break missingId;
            }
            id = R.id.btn_content_util;
            Button btnContentUtil = ViewBindings.findChildViewById(rootView, id);
            if (btnContentUtil == null) {
                break missingId;
            }
            // The last lookup; once it succeeds, every one of the 27 views is non-null.
            id = R.id.btn_show_scenes;
            Button btnShowScenes = ViewBindings.findChildViewById(rootView, id);
            if (btnShowScenes == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a ScrollView. bind called directly with
            // another root type throws ClassCastException here.
            return new RecallTestBinding((ScrollView) rootView, irisDropdown, btnRecallInput, btnRecallScene, btnRemindTemplate, btnFixScene, btnDumpState, btnDumpTimings, btnDumpLastTiming, btnDumpSnoozing, pcBadPerson, pcBadWifi, pcColdWeather, pcInefficientApp, pcLowBalance, pcNewApp, pcSavePerson, pcSleep, pcStorage, pmCoolingDevice, pmDcdDelay, pmDcdInactive, pmDcdUnreachable, editInput, fixActionInput, scenesView, btnContentUtil, btnShowScenes);
        }
        // id holds the lookup that broke out of the block. getResourceName turns it into the full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for the first missing view only; views after it were never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
