/*
 * A mutable global holding the server base address, which starts as APIService.MAIN_ADDRESS.
 */
package netconfig;

import com.valrira.supermath.net.APIService;

/**
 * 接口地址：RetrofitClient按它建立连接，调试版登录页可以修改它
 */
public class ApiUrlConfig {
    public static String baseUrl = APIService.MAIN_ADDRESS;
}
