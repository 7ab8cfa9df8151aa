package com.galmebex.persistence.dataobject;

import com.galmebex.persistence.RowObject;

/**
 * One count read by PersistenceUtil.getCount; the query names its column VALUE.
 */
public class CountDO implements RowObject {

	private Long value;

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public String getTableName() {
		return null;
	}

	public Integer getId() {
		return null;
	}

}
