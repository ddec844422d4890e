package com.welvonia.affine.viewmodle;

import com.welvonia.affine.activity.energyNotes.EnergyNotesDetaliActivity;

/**
 * View model of the note detail screen. The note arrives with the intent, so nothing is loaded.
 */
public class EnergyNotesDetailVM extends BaseVM<EnergyNotesDetaliActivity, EnergyNotesDetaliActivity> {

    public EnergyNotesDetailVM(EnergyNotesDetaliActivity activity, EnergyNotesDetaliActivity mView) {
        super(activity, mView);
    }
}
