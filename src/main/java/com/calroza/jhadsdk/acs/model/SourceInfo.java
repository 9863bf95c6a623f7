package com.calroza.jhadsdk.acs.model;

import com.calroza.jhadsdk.common.net.response.AdSourceBean;

/**
 * One ad source of the local ad config (jh_ad_source.json): an entry of AdSourceBean's list,
 * keyed by its location code (codeId).
 */
public class SourceInfo extends AdSourceBean.SourceInfoListBean {
}
