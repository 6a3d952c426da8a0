/*
 * Hands the game's script one boolean: whether login succeeded.
 */
package com.vallelin;

/**
 * 游戏 C# 脚本传入的登录结果回调
 */
public interface IYSDListener {
    void OnResult(boolean success);
}
