package com.renrora.cycling.message.model;

//接受附近求助后通过EventBus发送的刷新事件
public class NearHelpRefresh {

	
}
