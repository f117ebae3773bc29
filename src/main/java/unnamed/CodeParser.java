/*
 * Pulls the value of the "code" query parameter out of a URL string when the constructor runs.
 */
package unnamed;

public class CodeParser  extends BaseRequest{
    // URL 查询参数中 code 的值
    public String code;


    public CodeParser(String url){

        String[] urlParts = url.split("[?]");

        // Only a URL with exactly one "?" followed by text is parsed; otherwise code stays null.
        // "x?code" gives "", and with repeated code keys the last one wins.
        if(urlParts == null || urlParts.length != 2){
            return;
        }
        String[] params = urlParts[1].split("[&]");
        for (String param : params) {
            String[] keyValue = param.split("[=]");
            if(keyValue[0].equals("code")){
                this.code = keyValue.length > 1 ? keyValue[1] : "";
            }
        }
    }
}
