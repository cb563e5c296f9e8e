/*
 * Callbacks through which MemberInfoPresenter delivers the education, profession and province
 * lists and the commit result to the member-info screen. Each list arrives already parsed into
 * beans.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.bean.EducationInfo;
import com.melranix.app.jisuhuanqian.bean.ProfessionInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface MemberInfoView extends BaseView {

    void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionList);

    void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList);

    void onCommitSucceed(String message);

    void onCommitFailed(String message);

    void onGetXueLiInfoSucceed(List<EducationInfo> educationList);

    void onCertSucceed(String message);

    void onCertFailed(String message);

}
