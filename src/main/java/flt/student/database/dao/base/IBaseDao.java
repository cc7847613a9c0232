/*
 * Contract for generic per-table data access, where T is the entity type and ID its key type;
 * counts report affected rows.
 */
package flt.student.database.dao.base;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public interface IBaseDao<T,ID> {

	public Integer addItem(T t);
	
	public List<T> queryAll();
	
	public T queryById(ID id);
	
	public Integer delItem(T t);
	
	public Integer delItemById(ID id);
	
	public Integer updateItem(T t);
	
	public Integer clearTable();
	
	public Integer createOrUpdate(T t);
	
	public Integer createOrUpdateList(List<T> list);
	
	public List<T> query(QueryBuilder<T, ID> builder);
}
