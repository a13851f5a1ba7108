/*
 * Lombok @Data bean for one level. Each field lists the resource names of one category, and a
 * category absent from the parsed JSON stays null.
 */
package com.pelmebex.xchat_android_core.noble;

import java.util.List;

import lombok.Data;

/**
 * 一个贵族等级可用的资源名
 */
@Data
public class NobleConfig {
    private List<String> banner;
    private List<String> badge;
    private List<String> openEffect;
    private List<String> cardBg;
    private List<String> zoneBg;
    private List<String> headWear;
    private List<String> halo;
    private List<String> bubble;
    private List<String> recommend;
}
