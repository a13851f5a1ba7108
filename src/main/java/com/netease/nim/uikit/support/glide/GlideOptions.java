package com.netease.nim.uikit.support.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The default request options GlideRequests keeps (Glide's generated API).
 */
public final class GlideOptions extends RequestOptions {
}
