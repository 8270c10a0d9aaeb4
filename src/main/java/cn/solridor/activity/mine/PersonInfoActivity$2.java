package cn.solridor.activity.mine;

import android.widget.RadioGroup;

class PersonInfoActivity$2 implements RadioGroup.OnCheckedChangeListener {
    final PersonInfoActivity activity;

    PersonInfoActivity$2(PersonInfoActivity personInfo) {
        this.activity = personInfo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case 2131493176:
                this.activity.sex = "man";
                break;
            case 2131493177:
                this.activity.sex = "women";
                break;
            default:
                break;
        }
    }
}
