/*
 * Maps server return codes to display messages. Each constant pairs a code string with a Chinese
 * message and an English message. getBettingInfo finds a constant by exact code match. ChineseMsg
 * builds on that lookup to turn any returned code or server text into something to show. When
 * nothing matches, it falls back to Android string resources, a fixed text, or the input itself.
 */
package com.telrivo.zkyp.bean;

import android.text.TextUtils;

import com.telrivo.zkyp.DemoApplication;
import com.telrivo.zkyp.R;

public enum ReturnCodeMsgEnum {

    /**
     * Lookup compares the code string, not the constant name, so callers must pass the exact
     * spelling, such as "ApiLogin001" rather than "APILOGIN001".
     */
    APILOGIN001("ApiLogin001", "验证码获取太频繁", ""),
    APILOGIN002("ApiLogin002", "手机号码不能为空", ""),
    APILOGIN003("ApiLogin003", "输入手机号码格式错误", ""),
    APILOGIN004("ApiLogin004", "手机号码未注册", ""),
    APILOGIN005("ApiLogin005", "密码不能为空", ""),
    APILOGIN006("ApiLogin006", "密码长度不能小于6位", ""),
    APILOGIN007("ApiLogin007", "验证码不能为空", ""),
    APILOGIN008("ApiLogin008", "邀请码不能为空", ""),
    APILOGIN009("ApiLogin009", "该手机号已注册", ""),
    APILOGIN010("ApiLogin010", "该邮箱已注册", ""),
    APILOGIN011("ApiLogin011", "邀请码不存在", ""),
    APILOGIN012("ApiLogin012", "验证码不正确", ""),
    APILOGIN013("ApiLogin013", "注册失败", ""),
    APILOGIN014("ApiLogin014", "账号或密码不正确", ""),
    APILOGIN015("ApiLogin015", "账号被锁定，请联系管理员", ""),
    APILOGIN016("ApiLogin016", "退出登录成功", ""),
    APILOGIN017("ApiLogin017", "没有权限邀请,请联系管理员", ""),
    APILOGIN018("ApiLogin018", "输入的值错误", ""),
    APILOGIN019("ApiLogin019", "获取数据失败", ""),
    APIRECHARGE020("ApiRecharge020", "充值金额必须大于0", ""),
    APIRECHARGE021("ApiRecharge021", "充值类型错误", ""),
    APIRECHARGE022("ApiRecharge022", "充值失败,请重试", ""),
    APIRECHARGE023("ApiRecharge023", "购买信息出错或金额错误", ""),
    APIRECHARGE024("ApiRecharge024", "没有权限购买,请联系客服", ""),
    APIRECHARGE025("ApiRecharge025", "购买失败,请重试", ""),
    APIRECHARGE026("ApiRecharge026", "购买不存在，请重试", ""),
    APIRECHARGE027("ApiRecharge027", "用户CNY不够,请充值", ""),
    APIRECHARGE028("ApiRecharge028", "购买产品太频繁", ""),
    APIWITHDRAWAL029("ApiWithdrawal029", "提现金额必须大于1", ""),
    APIWITHDRAWAL030("ApiWithdrawal030", "提现类型错误", ""),
    APIWITHDRAWAL031("ApiWithdrawal031", "提现需要实名认证", ""),
    APIWITHDRAWAL032("ApiWithdrawal032", "提现金额错误", ""),
    APIWITHDRAWAL033("ApiWithdrawal033", "提现失败,请重试", ""),
    APIWITHDRAWAL034("ApiWithdrawal034", "提现用户状态错误", ""),
    APIWITHDRAWAL035("ApiWithdrawal035", "交易密码错误", ""),
    APILOGIN036("ApiLogin036", "获取用户信息失败", ""),
    PROBLEMFEEDBACK037("ProblemFeedback037", "反馈问题类型错误", ""),
    PROBLEMFEEDBACK038("ProblemFeedback038", "邮箱或手机输入错误", ""),
    PROBLEMFEEDBACK039("ProblemFeedback039", "保存失败,请重试", ""),
    APILOGIN040("ApiLogin040", "密码错误", ""),
    APILOGIN041("ApiLogin041", "密码未设置,请先设置密码", ""),
    APILOGIN042("ApiLogin042", "用户已实名认证", ""),
    APILOGIN043("ApiLogin043", "身份证错误,请重新录入", ""),
    APILOGIN044("ApiLogin044", "用户未实名认证", ""),
    APILOGIN045("ApiLogin045", "交易密码错误", ""),
    /**
     * This code string is all upper case, unlike most entries, and matching is case-sensitive, so
     * "ApiUser001" would not find it; the same holds for APIRECHARGE047 and APIRECHARGE048.
     */
    APIUSER001("APIUSER001", "输入值为空", ""),
    APILOGIN046("ApiLogin046", "银行卡号重复", ""),
    APISIGN001("ApiSign001", "插入签名失败", ""),
    APISIGN002("ApiSign002", "查无此id对应签名", ""),
    APIRECHARGE047("APIRECHARGE047", "今天产品已抢购完，请明天购买", ""),
    APIRECHARGE048("APIRECHARGE048", "数量不足,请减少购买份数", ""),
    APIWITHDRAWAL049("ApiWithdrawal049", "周四至周日暂时不能提现", ""),
    APIWITHDRAWAL050("ApiWithdrawal050", "周一至周五不能解绑银行卡,以免影响提现", ""),
    APILOGIN051("ApiLogin051", "密码或验证码不能为空", ""),
    APILOGIN052("ApiLogin052", "该二维码已经失效,请重新获取", ""),
    APILOGIN053("ApiLogin053", "token失败", ""),
    APILOGIN054("ApiLogin054", "请扫描登陆", ""),
    APILOGIN055("ApiLogin055", "登陆失败", ""),
	APILOGIN056("ApiLogin056", "登录失败，用户不存在", "");

    /**
     * The code field is what getBettingInfo matches on, so changing it through setCode changes
     * which input finds this constant from then on.
     */
    private String code;
    private String chineseMsg;
    private String englishMsg;

    ReturnCodeMsgEnum(String code, String chineseMsg, String englishMsg) {
        this.code = code;
        this.chineseMsg = chineseMsg;
        this.englishMsg = englishMsg;
    }

    // Maps a return code to its message; unknown codes fall back to a few known texts or are returned as-is
    public static String ChineseMsg(String returnCode) {
        // A null or empty returnCode yields null here, falls through every branch below, and is
        // returned unchanged.
        ReturnCodeMsgEnum bettingInfo = ReturnCodeMsgEnum.getBettingInfo(returnCode);
        if (bettingInfo == null || "".equals(bettingInfo)) {
            // With no matching constant, returnCode is treated as free text from the server: two
            // known texts map to resource strings through the application context, and one maps to
            // a fixed literal message.
            if (returnCode != null && "token失效，请重新登录".equals(returnCode)) {
                return DemoApplication.getContext().getResources().getString(R.string.你的账户已在其他地方登陆);
            } else if (returnCode != null && "服务器繁忙CODE:1".equals(returnCode)) {
                return DemoApplication.getContext().getResources().getString(R.string.服务器繁忙);
            } else if (returnCode != null && "表单内容已经提交".equals(returnCode)) {
                return "操作太频繁,请稍等";
            } else {
                // Example: an unmatched code such as "ApiLogin999" comes back as-is, so the caller
                // shows the raw code.
                return returnCode;
            }
        } else {
            return bettingInfo.getChineseMsg();
        }
    }

    /**
     * Returns null for null or empty input before scanning, otherwise walks values() in
     * declaration order and returns the first constant whose code equals the input exactly, or
     * null when none does.
     */
    public static ReturnCodeMsgEnum getBettingInfo(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        ReturnCodeMsgEnum[] values = values();
        for (ReturnCodeMsgEnum bettingInfo : values) {
            if (bettingInfo.code.equals(code)) {
                return bettingInfo;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    /**
     * Each enum constant is one shared instance, so this setter and the two below change the value
     * for every user of the constant for the rest of the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseMsg() {
        return chineseMsg;
    }

    public void setChineseMsg(String chineseMsg) {
        this.chineseMsg = chineseMsg;
    }

    /**
     * ChineseMsg never reads this field, so English text is only available by calling this getter
     * directly.
     */
    public String getEnglishMsg() {
        return englishMsg;
    }

    public void setEnglishMsg(String englishMsg) {
        this.englishMsg = englishMsg;
    }
}
