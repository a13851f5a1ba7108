// Stand-in for Baidu face SDK's liveness status.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout
}
