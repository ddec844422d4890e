/*
 * Turns server JSON responses into the app's bean objects with org.json, one method per kind of
 * response. Every method expects a top-level "obj" member, either an object wrapping a "list"
 * array or an array itself. Each method walks its array in order and copies named fields into one
 * bean or map per element. The methods keep no state between calls. A JSONException from malformed
 * text, a missing key or a wrong type is printed and swallowed, so callers get whatever was built
 * before the failure rather than an exception.
 */
package com.welvonia.affine.utils;

import android.util.Log;

import com.welvonia.affine.bean.AgelistInfo;
import com.welvonia.affine.bean.FootCitydata;
import com.welvonia.affine.bean.FriendsListInfo;
import com.welvonia.affine.bean.InvitationInfo;
import com.welvonia.affine.bean.LifeInfo;
import com.welvonia.affine.bean.NamesakeInfo;
import com.welvonia.affine.bean.SurNameInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of parse calls.
 */
public class JsonParsing {
    //定义解析出来的数组
    public  List<InvitationInfo> ReadJson(String json){
        // The result holds at most one InvitationInfo, added only after the whole response parses,
        // so any failure gives an empty list. Example:
        // {"obj":{"isNoScan":"1","list":[{...},{...}]}} gives one InvitationInfo with isNoScan "1"
        // and two maps.
        List<InvitationInfo> InviList = new ArrayList<>();
        Log.i("JsonParsing","ReadJson json"+json);
        try{
             InvitationInfo inviInfo = new InvitationInfo();
             // Throws JSONException if the text is not a JSON object; that is caught below.
             JSONObject object = new JSONObject(json);
             JSONObject obj = object.getJSONObject("obj");

             // isNoScan is read before the list, so a response without it loses the list as well.
             inviInfo.setIsNoScan(obj.getString("isNoScan"));
             JSONArray array = obj.getJSONArray("list");
             //list.add(map)----每次添加到数组里面
             List<HashMap<String,Object>> list = new ArrayList<>();
             for(int i=0;i<array.length();i++){
                 HashMap<String,Object> map = new HashMap<>();
                 JSONObject InviInfoObject = array.getJSONObject(i);
                 // getString throws when a key is absent, so one element missing any of these
                 // eleven fields aborts the parse and no element is kept.
                 String id = InviInfoObject.getString("id");
                 String from_member_id = InviInfoObject.getString("from_member_id");
                 String create_time = InviInfoObject.getString("create_time");
                 String create_time_stamp = InviInfoObject.getString("create_time_stamp");
                 String invitations_type_id = InviInfoObject.getString("invitations_type_id");
                 String invitations_model_id = InviInfoObject.getString("invitations_model_id");
                 String invitations_id = InviInfoObject.getString("invitations_id");
                 String send_member_id = InviInfoObject.getString("send_member_id");
                 String send_member_idcard = InviInfoObject.getString("send_member_idcard");
                 String is_scan = InviInfoObject.getString("is_scan");
                 String member_truename = InviInfoObject.getString("member_truename");

                 map.put("id",id);
                 map.put("from_member_id",from_member_id);
                 map.put("create_time",create_time);
                 map.put("create_time_stamp",create_time_stamp);
                 map.put("invitations_type_id",invitations_type_id);
                 map.put("invitations_model_id",invitations_model_id);
                 map.put("invitations_id",invitations_id);
                 map.put("send_member_id",send_member_id);
                 map.put("send_member_idcard",send_member_idcard);
                 map.put("send_member_idcard",send_member_idcard);
                 map.put("is_scan",is_scan);
                 map.put("member_truename",member_truename);
                 list.add(map);
             }
             // The map list is attached only once every element has parsed, which is why a bad
             // element also discards the earlier ones.
             inviInfo.setList(list);
             InviList.add(inviInfo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return InviList;
    }

    /**
     * Works like ReadJson except that it never reads "isNoScan", so a response without that key
     * still parses and the InvitationInfo's isNoScan is not set here.
     */
    public  List<InvitationInfo> SendReadJson(String json){
        List<InvitationInfo> InviList = new ArrayList<>();
        // Logs with the same "ReadJson" message prefix as ReadJson, so logcat entries from the two
        // methods look alike.
        Log.i("JsonParsing","ReadJson json"+json);
        try{
            InvitationInfo inviInfo = new InvitationInfo();
            JSONObject object = new JSONObject(json);
            JSONObject obj = object.getJSONObject("obj");
            JSONArray array = obj.getJSONArray("list");
            //list.add(map)----每次添加到数组里面
            List<HashMap<String,Object>> list = new ArrayList<>();
            for(int i=0;i<array.length();i++){
                HashMap<String,Object> map = new HashMap<>();
                JSONObject InviInfoObject = array.getJSONObject(i);
                String id = InviInfoObject.getString("id");
                String from_member_id = InviInfoObject.getString("from_member_id");
                String create_time = InviInfoObject.getString("create_time");
                String create_time_stamp = InviInfoObject.getString("create_time_stamp");
                String invitations_type_id = InviInfoObject.getString("invitations_type_id");
                String invitations_model_id = InviInfoObject.getString("invitations_model_id");
                String invitations_id = InviInfoObject.getString("invitations_id");
                String send_member_id = InviInfoObject.getString("send_member_id");
                // Needs the same eleven keys as ReadJson; a missing one ends the parse with an
                // empty result.
                String send_member_idcard = InviInfoObject.getString("send_member_idcard");
                String is_scan = InviInfoObject.getString("is_scan");
                String member_truename = InviInfoObject.getString("member_truename");

                map.put("id",id);
                map.put("from_member_id",from_member_id);
                map.put("create_time",create_time);
                map.put("create_time_stamp",create_time_stamp);
                map.put("invitations_type_id",invitations_type_id);
                map.put("invitations_model_id",invitations_model_id);
                map.put("invitations_id",invitations_id);
                map.put("send_member_id",send_member_id);
                map.put("send_member_idcard",send_member_idcard);
                map.put("send_member_idcard",send_member_idcard);
                map.put("is_scan",is_scan);
                map.put("member_truename",member_truename);
                list.add(map);
            }
            inviInfo.setList(list);
            InviList.add(inviInfo);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return InviList;
    }


    /**
     * 解析足迹城市数据
     * @param json
     * @return
     */
    public FootCitydata FootReadJson(String json){
        // Created before parsing and always returned, never null; on failure its list is simply
        // never set.
        FootCitydata FootInfo = new FootCitydata();
        try {
            JSONObject object = new JSONObject(json);
            List<FootCitydata.objlist> objlist1 = new ArrayList<>();
            // Here "obj" must be an array of city records itself, not an object wrapping "list" as
            // in the invitation methods; getJSONArray throws otherwise.
            JSONArray obj = object.getJSONArray("obj");

            for(int j=0;j<obj.length();j++) {
                JSONObject FootObject  = obj.getJSONObject(j);
                FootCitydata.objlist list = new FootCitydata.objlist();
                // All eleven country fields are required. A missing one stops the loop, and the
                // cities already parsed are dropped because setList runs only after the loop.
                String country_id = FootObject.getString("country_id");
                String country_name = FootObject.getString("country_name");
                String country_type = FootObject.getString("country_type");
                String country_iscomd = FootObject.getString("country_iscomd");
                String country_isdel = FootObject.getString("country_isdel");
                String country_sort = FootObject.getString("country_sort");
                String country_parent = FootObject.getString("country_parent");
                String country_city_name = FootObject.getString("country_city_name");
                String country_city_img = FootObject.getString("country_city_img");
                String country_createtime = FootObject.getString("country_createtime");
                String country_city_no = FootObject.getString("country_city_no");

                list.setCountry_id(country_id);
                list.setCountry_name(country_name);
                list.setCountry_type(country_type);
                list.setCountry_iscomd(country_iscomd);
                list.setCountry_isdel(country_isdel);
                list.setCountry_sort(country_sort);
                list.setCountry_parent(country_parent);
                list.setCountry_city_name(country_city_name);
                list.setCountry_city_img(country_city_img);
                list.setCountry_createtime(country_createtime);
                list.setCountry_city_no(country_city_no);
                objlist1.add(list);
            }
            // Example: two city objects produce a list of two objlist entries in array order; an
            // empty array produces an empty list.
            FootInfo.setList(objlist1);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return FootInfo;
    }


    /**
     * 解析朋友圈数据
     * @param json
     * @return
     */
    public FriendsListInfo FriendsReadJson(String json){
        List<FriendsListInfo> FriendsList = new ArrayList<FriendsListInfo>();
        // Always returned; its obj list is set only when every group and every member parses.
        FriendsListInfo friendsInfo = new FriendsListInfo();
        try {
            JSONObject object = new JSONObject(json);
            // The data has two levels: "obj" is an array of groups, and each group carries its own
            // "list" array of people.
            JSONArray obj = object.getJSONArray("obj");
            List<FriendsListInfo.obj> merchants = new ArrayList<>();
            for(int i =0;i<obj.length();i++){
                JSONObject frides = obj.getJSONObject(i);
                FriendsListInfo.obj objList = new FriendsListInfo.obj();
                // A group without a "list" array throws and ends the whole parse.
                JSONArray array = frides.getJSONArray("list");
                List<FriendsListInfo.list> arrList = new ArrayList<>();
                for(int j=0;j<array.length();j++) {
                    JSONObject friendsObject  = array.getJSONObject(j);
                    FriendsListInfo.list list= new FriendsListInfo.list();

                    // Fifteen string fields, all required. A missing one discards everything
                    // parsed so far, since setObj runs only after the outer loop.
                    String id =friendsObject.getString("id");
                    String member_account = friendsObject.getString("member_account");
                    String member_avatar = friendsObject.getString("member_avatar");
                    String member_company = friendsObject.getString("member_company");
                    String member_id = friendsObject.getString("member_id");
                    String member_nickname = friendsObject.getString("member_nickname");
                    String member_occupation = friendsObject.getString("member_occupation");
                    String member_register_state = friendsObject.getString("member_register_state");
                    String member_residence = friendsObject.getString("member_residence");
                    String member_sex = friendsObject.getString("member_sex");
                    String member_truename = friendsObject.getString("member_truename");
                    String nick_name =friendsObject.getString("nick_name");
                    String pinyin = friendsObject.getString("pinyin");
                    String relations_member_id = friendsObject.getString("relations_member_id");
                    String relations_type = friendsObject.getString("relations_type");

                    list.setId(id);
                    list.setMember_account(member_account);
                    list.setMember_avatar(member_avatar);
                    list.setMember_company(member_company);
                    list.setMember_id(member_id);
                    list.setMember_nickname(member_nickname);
                    list.setMember_occupation(member_occupation);
                    list.setMember_register_state(member_register_state);
                    list.setMember_residence(member_residence);
                    list.setMember_sex(member_sex);
                    list.setMember_truename(member_truename);
                    list.setNick_name(nick_name);
                    list.setPinyin(pinyin);
                    list.setRelations_member_id(relations_member_id);
                    list.setRelations_type(relations_type);
                    arrList.add(list);
                }
                // Example: obj [{"list":[a,b]},{"list":[]}] yields two obj entries holding two and
                // zero list items; the grouping is kept rather than flattened.
                objList.setList(arrList);
                merchants.add(objList);
            }
            friendsInfo.setObj(merchants);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return friendsInfo;
    }


    /**
     * 解析生活圈数据
     * @param json
     * @return
     */
    public LifeInfo LifeReadJson(String json){
        List<LifeInfo> FriendsList = new ArrayList<LifeInfo>();
        // Always returned, never null.
        LifeInfo lifelistInfo = new LifeInfo();
        Log.i("JsonParsing","ReadJson json"+json);
        try {
            JSONObject object = new JSONObject(json);
            JSONObject obj = object.getJSONObject("obj");
            // photo is set before the list is read, so if the list later fails the returned
            // LifeInfo can carry a photo but no list.
            lifelistInfo.setPhoto(obj.getString("photo"));
            JSONArray array = obj.getJSONArray("list");
            List<LifeInfo.lifelist> lifelist1 = new ArrayList<>();
            List<HashMap<String,Object>> list = new ArrayList<>();
            for(int i=0;i<array.length();i++){
                HashMap<String,Object> map = new HashMap<>();
                JSONObject lifeobj = array.getJSONObject(i);
                LifeInfo.lifelist Life = new LifeInfo.lifelist();
                // The six article fields are all required strings; the element is appended only
                // after all six are set.
                Life.setArticle_id(lifeobj.getString("article_id"));
                Life.setArticle_img(lifeobj.getString("article_img"));
                Life.setArticle_title(lifeobj.getString("article_title"));
                Life.setArticle_detail(lifeobj.getString("article_detail"));
                Life.setArticle_desc(lifeobj.getString("article_desc"));
                Life.setArticle_create_time(lifeobj.getString("article_create_time"));
                lifelist1.add(Life);
            }
            lifelistInfo.setList(lifelist1);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return lifelistInfo;
    }

    //解析同龄人的信息
    public  AgelistInfo AgeReadJson(String json){
        List<AgelistInfo> FriendsList = new ArrayList<AgelistInfo>();
        AgelistInfo agelistInfo = new  AgelistInfo();
        Log.i("JsonParsing","ReadJson json"+json);
        try {
            JSONObject object = new JSONObject(json);
            // Expects "obj" to be an object holding a "list" array of members, each with the five
            // keys read below.
            JSONObject obj = object.getJSONObject("obj");
            JSONArray array = obj.getJSONArray("list");
            List<AgelistInfo.agelist> agelist1 = new ArrayList<>();
            List<HashMap<String,Object>> list = new ArrayList<>();
            for(int i=0;i<array.length();i++){
                HashMap<String,Object> map = new HashMap<>();
                JSONObject ageobj = array.getJSONObject(i);
                AgelistInfo.agelist age = new AgelistInfo.agelist();
                age.setMember_id(ageobj.getString("member_id"));
                age.setMember_age(ageobj.getString("member_age"));
                age.setMember_avatar(ageobj.getString("member_avatar"));
                age.setMember_nickname(ageobj.getString("member_nickname"));
                age.setMember_truename(ageobj.getString("member_truename"));
                agelist1.add(age);
            }
            // On failure the result is returned without a list.
            agelistInfo.setList(agelist1);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return agelistInfo;
    }

    //解析朋友圈同名的信息
    public  NamesakeInfo NameReadJson(String json){
        List<NamesakeInfo> FriendsList = new ArrayList<NamesakeInfo>();
        NamesakeInfo agelistInfo = new  NamesakeInfo();
        Log.i("JsonParsing","ReadJson json"+json);
        try {
            JSONObject object = new JSONObject(json);
            // Each list element pairs a member_truename with a "num". Here num is kept as a
            // string, while SurnameReadJson reads its num with getInt.
            JSONObject obj = object.getJSONObject("obj");
            JSONArray array = obj.getJSONArray("list");
            List<NamesakeInfo.namesake> agelist = new ArrayList<>();
            List<HashMap<String,Object>> list = new ArrayList<>();
            for(int i=0;i<array.length();i++){
                HashMap<String,Object> map = new HashMap<>();
                JSONObject ageobj = array.getJSONObject(i);
                NamesakeInfo.namesake age = new NamesakeInfo.namesake();
                age.setMember_truename(ageobj.getString("member_truename"));
                age.setNum(ageobj.getString("num"));
                agelist.add(age);
            }
            // Reached only if every element parsed; otherwise the NamesakeInfo comes back with no
            // list.
            agelistInfo.setList(agelist);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return agelistInfo;
    }

    //解析朋友圈同姓的信息
    public  SurNameInfo SurnameReadJson(String json){
        List<SurNameInfo> FriendsList = new ArrayList<SurNameInfo>();
        SurNameInfo surlistInfo = new  SurNameInfo();
        Log.i("JsonParsing","ReadJson json"+json);
        try {
            JSONObject object = new JSONObject(json);
            JSONObject obj = object.getJSONObject("obj");
            JSONArray array = obj.getJSONArray("list");
            // sum is read only after "list" has been fetched, so a response without the list never
            // sets it; getInt throws if sum is absent or not convertible to an int.
            int asum = obj.getInt("sum");
            // Set before the elements are parsed, so a failing element leaves the result with sum
            // set but no list.
            surlistInfo.setSum(asum);
            List<SurNameInfo.surname> surlist = new ArrayList<>();
            List<HashMap<String,Object>> list = new ArrayList<>();
            for(int i=0;i<array.length();i++){
                HashMap<String,Object> map = new HashMap<>();
                JSONObject ageobj = array.getJSONObject(i);
                SurNameInfo.surname sur = new SurNameInfo.surname();
                // num goes through getInt, so a value that cannot be read as an int aborts the
                // parse.
                sur.setNum(ageobj.getInt("num"));
                sur.setSurname(ageobj.getString("surname"));
                surlist.add(sur);
            }
            // Example: {"obj":{"sum":5,"list":[{"num":3,"surname":"A"},{"num":2,"surname":"B"}]}}
            // gives sum 5 and two surname entries in array order.
            surlistInfo.setList(surlist);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return surlistInfo;
    }

}
