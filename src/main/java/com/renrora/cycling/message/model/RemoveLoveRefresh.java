package com.renrora.cycling.message.model;

//通过EventBus发送的刷新事件
public class RemoveLoveRefresh {
}
