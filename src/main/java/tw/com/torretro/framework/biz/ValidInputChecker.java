/*
 * Checks the five name fields held by a Name and returns the message of the first rule that fails,
 * or an empty string when all pass.
 */
package tw.com.torretro.framework.biz;

import tw.com.torretro.framework.model.Name;

public class ValidInputChecker {
    private Name name;

    public ValidInputChecker(Name name) {
        this.name = name;
    }

    /**
     * Rules run in order and only the first failure is reported; every getter must return
     * non-null, since length() is called on each directly.
     */
    public String check() {
        String message = "";
        if (name.getLastName2().length() == 0 && name.getLastName1().length() == 0) {
            message =  "未輸入姓!";
        } else if (name.getFirstName1().length() == 0 && name.getFirstName2().length() == 0 && name.getFirstName3().length() == 0) {
            message =  "未輸入名!";
        } else if (name.getFirstName1().length() == 0 && (name.getFirstName2().length() > 0 || name.getFirstName3().length() > 0)) {
            message =  "請先輸入名字部分的第一個空格!";
        } else if (name.getLastName1().length() > 1 || name.getLastName2().length() > 1 || name.getFirstName1().length() > 1 || name.getFirstName2().length() > 1 || name.getFirstName3().length() > 1) {
            message =  "一個欄位只能填寫一個字!";
        }
        return message;
    }
}
