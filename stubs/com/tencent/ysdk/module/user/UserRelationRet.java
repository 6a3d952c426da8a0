// Stand-in for the SDK's relation result.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
