/*
 * Static entry points called from the game script: ad requests are forwarded to adManage, and role
 * data is sent to the User service. Both adManage and mMainActivity start null and must be
 * assigned by other code first. Until then, every ad call except playVideoAD does nothing.
 */
package demo;

import calnenor.AdManage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    public static Activity mMainActivity = null;
    public static AdManage adManage = null;
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

//    *************************广告************************
    public static void initBannerAD(){
        if(adManage!=null){
            adManage.initBannerAd();
        }
    }

    public static void initInterstitialAD(){
        if(adManage!=null){
            adManage.initInterstitialAd();
        }
    }

    public static void initVideoAD(){
        if(adManage!=null){
            adManage.initVideoAd();
        }
    }

    public static void playBannerAD(){
        if(adManage!=null){
            adManage.playBannerAd();
        }
    }

    public static void closeBannerAD(){
        if(adManage!=null){
            adManage.hideBannerAd();
        }
    }

    public static void playInterstitialAD(){
        if(adManage!=null){
            adManage.playInterstitialAd();
        }
    }

    public static void playVideoAD(){
        if(adManage!=null){
            adManage.playVideoAd();
        }
        else{
            // Without an ad manager the game is still told the video failed, so a script waiting
            // for a video result gets an answer.
            ConchJNI.RunJS(AdManage.videoPlayFail);
        }
    }

    /***
     * 提交用户角色数据
     * @param jsobj 角色等级与是否为新建角色
     */
    public static void setUserInfo(JSONArray jsobj) {
        // jsobj must hold the level at index 0 and a create-role flag at index 1. A missing entry
        // throws JSONException, whose stack trace is printed, and nothing is submitted.
        try {
            String level = jsobj.getString(0);
            // Boolean.parseBoolean gives true only for the text true, in any letter case. For
            // example, ["12", "yes"] submits level 12 as an existing role.
            boolean isCreateRole = Boolean.parseBoolean(jsobj.getString(1));

            String serverId = "1";
            String serverName = "一拳服务器";
            // The device ID serves as the role ID, so one device always reports the same role.
            String roleId = Extend.getInstance().getDeviceID(mMainActivity);
            String roleName = "一拳";
            String balance = "0";
            String partyName = "一拳联盟";
            // Seconds since the epoch at the time of this call, so every submission carries a new
            // creation time.
            String createTime = Long.toString(System.currentTimeMillis() / 1000);

            // 额外参数
            String sexName = "男";
            String vipId = "99";
            String yuanbao = "100";
            String partyId = "100";
            String partyRoleId = "101";
            String partyRoleName = "帮主";
            String professionId = "200";
            String professionName = "一拳大师";
            String friendlist = "无";
            // 游戏每次提交角色数据，都要设置此项
            GameRoleInfo info = new GameRoleInfo();
            info.setServerID(serverId);
            info.setServerName(serverName);
            info.setGameRoleName(roleName);
            info.setGameRoleID(roleId);
            info.setGameUserLevel(level);
            info.setVipLevel(vipId); // vip
            // 等级
            info.setGameBalance(balance); // 游戏内虚拟币
            // 余额
            info.setPartyName(partyName); // 工会或帮派
            info.setRoleCreateTime(createTime); // 角色创建时间
            // 额外参数
            info.setPartyId(partyId); // 工会或帮派ID
            info.setGameRoleGender(sexName); // 性别
            info.setGameRolePower(yuanbao); // 元宝
            info.setPartyRoleId(partyRoleId); // 工会或帮派中的role id
            info.setPartyRoleName(partyRoleName); // 该字段含义同上对应role id
            info.setProfessionId(professionId); // 职业ID
            info.setProfession(professionName); // 职业名称
            info.setFriendlist(friendlist); // 好友关系列表
            // Sends the filled role info, with the flag telling the service whether the role was
            // just created.
            User.getInstance().setGameRoleInfo(mMainActivity, info,
                    isCreateRole);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



}
