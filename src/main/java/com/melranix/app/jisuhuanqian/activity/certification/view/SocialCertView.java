/*
 * Callbacks SocialCertPresenter uses to deliver the two relationship lists. It also reports
 * success or failure, each with the server message, for saving one contact and for saving the
 * whole social certification.
 */
package com.melranix.app.jisuhuanqian.activity.certification.view;

import com.melranix.app.jisuhuanqian.bean.RelationShip;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface SocialCertView extends BaseView {

    void onGetFamilyRelationListSucceed(List<RelationShip> relationShipList);

    void onGetSocialRelationListSucceed(List<RelationShip> relationShipList);

    void onSaveSocialInfoSucceed(String message);

    void onSaveSocialInfoFailed(String message);

    void onSaveSocialCertSucceed(String message);

    void onSaveSocialCertFailed(String message);
}
