package com.welvonia.affine.bean;

import java.util.List;

/**
 * One page of energy notes with the number of notes written in all.
 */
public class EnergyNotesAllListBean implements BaseBen {
    public String count;
    public List<EnergyNotesListBean> list;

    public List<EnergyNotesListBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }
}
