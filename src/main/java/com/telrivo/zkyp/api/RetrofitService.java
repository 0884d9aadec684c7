/*
 * Declares the backend's HTTP endpoints for Retrofit. RetrofitHelper.getServer and
 * RetrofitHelperfile.getServer create the implementation, and each resolves the relative paths
 * against its own base URL. Since no path starts with a slash, each path is appended to the base
 * URL's path rather than replacing it. Every endpoint uses POST and returns a cold Observable of
 * HttpResult: nothing is sent until it is subscribed, and HttpResultSubscriber then branches on
 * the result code. Most methods put their map into the URL query string through QueryMap even
 * though the verb is POST. A few send a form body through FieldMap, a multipart body, or a raw
 * JSON body, which convertMapToBody can build from a map.
 */
package com.telrivo.zkyp.api;

import com.alibaba.fastjson.JSONObject;
import com.telrivo.zkyp.bean.EvFriendEntity;
import com.telrivo.zkyp.bean.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Where the data type is Object, Gson has no target class and produces its generic form. JSON
 * objects become maps, arrays become lists and every number a Double, so an id of 5 arrives as 5.0
 * and the caller must convert it. queryFriend is the only endpoint whose list items are typed.
 * QueryMap and FieldMap values are turned into text with toString, so a list placed in a map is
 * sent as its toString form. Some paths are reached by two methods. getregWjpwdVerifycode and
 * getverifycodeByPwd call the same address. getBatchFilePathByMd5 and getBatchFilePathByMd53 also
 * share one address, the first sending query parameters and the second a JSON body.
 */
public interface RetrofitService {

        /**
         * 退出登录
         * @return
         */
    @POST("api/logout")
    Observable<HttpResult<String>> loginOut(@QueryMap Map<String, String> data);
    /**
         * 注册
         * @return
         */
    @POST("api/regist")
    Observable<HttpResult<String>> getRegist(@QueryMap Map<String, String> data);
        /**
         * 获取注册验证码
         * @return
         */
    @POST("api/getVerifyCodeByTel")
    Observable<HttpResult<String>> getregVerifycode(@QueryMap Map<String, String> data);
        /**
         * 获取网盘大小信息
         * @return
         */
    @POST("api/getUserInfo")
    Observable<HttpResult<Object>> getuserinfo(@QueryMap Map<String, String> data);
        /**
         * 忘记密码获取验证码
         * @return
         */
    @POST("api/getverifycodeByPwd")
    Observable<HttpResult<String>> getregWjpwdVerifycode(@QueryMap Map<String, String> data);
        /**
         * 修改个人信息
         * @return
         */
    @POST("api/updateUserInfo")
    Observable<HttpResult<String>> updateUserinfo(@QueryMap Map<String, String> data);
        /**
         * 获取文件下载地址
         * @return
         */
    @POST("api/getFilePathByMd5")
    Observable<HttpResult<Object>> getFilePathByMd5(@QueryMap Map<String, String> data);
        /**
         * 扫码登入
         * @return
         */
    @POST("api/getScanLogin")
    Observable<HttpResult<String>> getScanLogin(@QueryMap Map<String, String> data);
        /**
         * 切换语言
         * @return
         */
    @POST("api/switchLang")
    Observable<HttpResult<String>> switchLang(@QueryMap Map<String, String> data);
        /**
         * 修改实名认证
         * @return
         */
    @POST("api/updateUserIdAuth")
    Observable<HttpResult<String>> updateUserIdAuth(@QueryMap Map<String, String> data);

        /**
         * 查询通讯录朋友
         * @return
         */
    @POST("api/queryFriend")
     Observable<HttpResult<List<EvFriendEntity>>> queryFriend(@QueryMap Map<String, String> data);

        /**
         * 绑定手机号码
         * @return
         */
    @POST("api/updateUserPhone")
    Observable<HttpResult<String>> updateUserPhone(@QueryMap Map<String, String> data);

        /**
         * 备用保险柜密码修改修改
         * @return
         */
    @POST("api/updateCommonPwd")
    Observable<HttpResult<String>> updateCommonPwd(@QueryMap Map<String, String> data);

        /**
         * 用户反馈
         */
    @POST("api/userProblemFeedback")
    @FormUrlEncoded
    Observable<HttpResult<String>> userProblemFeedback(@FieldMap Map<String, Object> data);
        /**
         * 获取验证码
         * @return
         */
    @POST("api/getverifycodeByPwd")
    Observable<HttpResult<String>> getverifycodeByPwd(@QueryMap Map<String, String> data);
        /**
         * 获取文件类型相应图片
         * @return
         */
    @POST("api/getLocalPathList")
    Observable<HttpResult<Object>> getLocalPathList(@QueryMap HashMap<String, Object> map);
        /**
         * 上传文件
         * @return
         */
    @Multipart
    @POST("upload/file")
    Observable<HttpResult<String>> upload(@Part MultipartBody.Part file, @Part("namespace") RequestBody namespace);
    /**
     * Overloads upload: passing a single RequestBody selects this method, while a file part plus a
     * namespace body selects the multipart one above. This one has no Multipart annotation, so the
     * body is sent as it is, with its own content type. It posts to api/upload/file, while the
     * multipart one posts to upload/file without the api prefix. Both return the server's reply as
     * an HttpResult of String.
     */
    @POST("api/upload/file")
    Observable<HttpResult<String>> upload(@Body RequestBody data);
        /**
         * 添加用户密目录
         * @return
         */
    @POST("api/addUserDirectory")
    Observable<HttpResult<Object>> addUserDirectory(@QueryMap Map<String, Object> map);
        /**
         * 新增加密文件
         * @return
         */
    @POST("api/addDocment")
    Observable<HttpResult<String>> addFileTransMission(@QueryMap Map<String, String> data);
        /**
         * 批量验证文件是否存在 Map
         * @return
         */
    @POST("api/getBatchFilePathByMd5")
    Observable<HttpResult<Object>> getBatchFilePathByMd5(@QueryMap Map<String, String> md5list);
        /**
         * 批量验证文件是否存在
         * @return
         */
    @POST("api/getBatchFilePathByMd5")
    Observable<HttpResult<Object>> getBatchFilePathByMd53(@Body RequestBody data);
        /**
         * 获取密文目录
         * @return
         */
    @POST("api/getDirectoryById")
    Observable<HttpResult<Object>> getDirectoryById(@QueryMap Map<String, String> data);
        /**
         * 获取密目录里面文件
         * @return
         */
    @POST("api/getDirectoryList")
    Observable<HttpResult<Object>> getDirectoryList(@QueryMap HashMap<String, Object> map);
        /**
         * 获取文件列表--文件系统
         * @return
         */
    @POST("api/getFileList")
    Observable<HttpResult<Object>> getFileList(@QueryMap HashMap<String, Object> map);
        /**
         * 根据id获取文件
         * @return
         */
    @POST("api/getFileById")
    Observable<HttpResult<Object>> getFileById(@QueryMap HashMap<String, Object> map);
        /**
         * 对文件分享验证码解密
         * @return
         */
    @POST("api/getFileShare")
    Observable<HttpResult<Object>> getFileShare(@QueryMap HashMap<String, Object> map);
        /**
         * 保存分享文件
         * @return
         */
    @POST("api/saveShare")
    Observable<HttpResult<Object>> saveShare(@QueryMap HashMap<String, Object> map);
        /**
         * 取消分享
         * @return
         */
    @POST("api/delFileShare")
    Observable<HttpResult<Object>> delFileShare(@QueryMap HashMap<String, Object> map);
        /**
         * 编辑文件名字
         * @return
         */
    @POST("api/updateFileName")
    Observable<HttpResult<Object>> updateFileName(@QueryMap HashMap<String, Object> map);
        /**
         * 删除文件
         * @return
         */
    @POST("api/delBatchFile")
    Observable<HttpResult<Object>> delBatchFile(@QueryMap HashMap<String, Object> map);
        /**
         * 回收站文件恢复
         * @return
         */
    @POST("api/fileRecover")
    Observable<HttpResult<Object>> fileRecover(@QueryMap HashMap<String, Object> map);
        /**
         * 回收站清除
         * @return
         */
    @POST("api/clearFile")
    Observable<HttpResult<Object>> clearFile(@QueryMap HashMap<String, Object> map);
        /**
         * 最近使用
         * @return
         */
    @POST("api/getLatelyList")
    Observable<HttpResult<Object>> getLatelyList(@QueryMap HashMap<String, Object> map);
        /**
         * 最近使用批量删除
         * @return
         */
    @POST("api/delLatelyList")
    Observable<HttpResult<Object>> delLatelyList(@QueryMap HashMap<String, Object> map);
        /**
         * 获取收藏夹列表
         * @return
         */
    @POST("api/getFavoritesList")
    Observable<HttpResult<Object>> getFavoritesList(@QueryMap HashMap<String, Object> map);
        /**
         * 批量添加文件到收藏夹
         * @return
         */
    @POST("api/addBatchFavorites")
    Observable<HttpResult<Object>> addBatchFavorites(@QueryMap HashMap<String, Object> map);
        /**
         * 批量删除收藏夹文件
         * @return
         */
    @POST("api/delBatchFavorites")
    Observable<HttpResult<Object>> delBatchFavorites(@QueryMap HashMap<String, Object> map);
        /**
         * 取消收藏夹
         * @return
         */
    @POST("api/cancelFavorites")
    Observable<HttpResult<Object>> cancelFavorites(@QueryMap HashMap<String, Object> map);
        /**
         * 取消独立文件收藏
         * @return
         */
    @POST("api/cancelFileFavorites")
    Observable<HttpResult<Object>> cancelFileFavorites(@QueryMap HashMap<String, Object> map);

        /**
         * 回收站批量清除
         * @return
         */
    @POST("api/delRecycleBinList")
    Observable<HttpResult<Object>> delRecycleBinList(@QueryMap HashMap<String, Object> map);
        /**
         * 获取回收站文件列表
         * @return
         */
    @POST("api/getRecycleBinList")
    Observable<HttpResult<Object>> getRecycleBinList(@QueryMap HashMap<String, Object> map);
        /**
         * 回收站删除文件
         * @return
         */
    @POST("api/delRecycleBin")
    Observable<HttpResult<Object>> delRecycleBin(@QueryMap HashMap<String, Object> map);
        /**
         * 下载文件
         * @return
         */
    @POST("api/dowloadFile")
    Observable<HttpResult<Object>> dowloadFile(@QueryMap HashMap<String, Object> map);
        /**
         * 增加备份文件目录
         * @return
         */
    @POST("api/addBatchUserBackup")
    Observable<HttpResult<String>> addBatchUserBackup(@QueryMap Map<String, String> data);
        /**
         * 获加密文件夹  多层次 前导 空目录问题
         * @return
         */
    @POST("api/getEmptyDirectoryList")
    @FormUrlEncoded
    Observable<HttpResult<Object>> getEmptyDirectoryList(@FieldMap Map<String, Object> data);
        /**
         * 获加密文件夹
         * @return
         */
    @POST("api/getUserDocmentList")
    Observable<HttpResult<Object>> getUserDocmentList(@QueryMap HashMap<String, Object> map);
        /**
         * 获加密文件单个目录
         * @return
         */
    @POST("api/getUserDocmentById")
    Observable<HttpResult<Object>> getUserDocmentById(@QueryMap Map<String, String> data);
        /**
         * 删除加密文件
         * @return
         */
    @POST("api/delBatchUserDocment")
    Observable<HttpResult<Object>> delBatchUserDocment(@QueryMap HashMap<String, Object> map);
        /**
         * 获取备份文件目录
         * @return
         */
    @POST("api/getUserBackupList")
    Observable<HttpResult<Object>> getUserBackupList(@QueryMap HashMap<String, Object> map);
        /**
         * 获取备份文件目录
         * @return
         */
    @POST("api/getUserBackupList2")
    Observable<HttpResult<Object>> getUserBackupList2(@QueryMap HashMap<String, Object> map);
        /**
         * 删除备份文件目录
         * @return
         */
    @POST("api/delBatchUserBackup")
    Observable<HttpResult<Object>> delBatchUserBackup(@QueryMap HashMap<String, Object> map);
        /**
         *  秒传验证 验证 Filename
         * @return
         */
    @POST("api/getDocmentByName")
    Observable<HttpResult<Object>> getDocmentByName(@QueryMap HashMap<String, Object> map);
        /**
         * 批量拷贝文件到制定目录
         * @return
         */
    @POST("api/batchCopyDirectory")
    Observable<HttpResult<Object>> batchCopyDirectory(@QueryMap HashMap<String, Object> map);
        /**
         * 批量获取收藏备份文件 上传
         * @return
         */
    @POST("api/getBatchBackupFilePathByMd5")
    Observable<HttpResult<Object>> getBatchBackupFilePathByMd5(@Body RequestBody route);
        /**
         * repaetlsit 验证
         * @return
         */
    @POST("api/getRepeatFile")
    @FormUrlEncoded
    Observable<HttpResult<Object>> getRepeatFile(@FieldMap Map<String, Object> data);
    /**
     * Static helper on the interface, called as RetrofitService.convertMapToBody. It is not an
     * endpoint: static interface methods never go through Retrofit's proxy. Its result suits the
     * methods here that take a Body RequestBody. Values are serialized by fastjson, so nested maps
     * and lists become nested JSON objects and arrays.
     */
    public static RequestBody convertMapToBody(HashMap<String, Object> map){
        // The charset in the media type makes OkHttp encode the text as UTF-8. For example, a
        // HashMap holding page mapped to 1 and name mapped to "a" becomes a body such as
        // {"name":"a","page":1}. Key order follows the HashMap's iteration order, so it is not
        // fixed. An empty map gives {}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
    }


}
