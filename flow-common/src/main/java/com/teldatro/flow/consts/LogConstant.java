/*
 * String keys used to log the form-share approval operation: an operation code and its i18n
 * description key.
 */
package com.teldatro.flow.consts;

public class LogConstant {

    public abstract class operation {
        public static final String APPROVAL_FORMSHARE = "approval_formShare";

    }

    public abstract class I18nKey {

        public static final String APPROVAL_FORMSHARE_DESCRIPTION = "approval.formShare.description";

    }

}
