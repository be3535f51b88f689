package com.pelrara.town.event;

/**
 * 金币数量变化
 */
public class CoinsChangedEvent {
}
