package com.obmevia.zmtfeeds.dao;

import java.io.Serializable;

/**
 * DAO 实体的基类
 */
public class BaseEntity implements Serializable {
}
