package net.lorvotia.kkrefreshlayout;

/**
 * 刷新佔位
 */
public final class RefreshPlaceholder {
}
