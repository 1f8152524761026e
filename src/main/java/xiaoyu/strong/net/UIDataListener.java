package xiaoyu.strong.net;

/**
 * 用于回调获得的数据
 * @param <T>
 */
public interface UIDataListener<T> {
	
	/**
	 * 当数据内容发生改变时
	 * @param data
	 */
	void onDataChanged(T data);
	/**
	 * 当错误发生时
	 * @param error
	 */
	void onError(String error);
}
