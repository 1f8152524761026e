/*
 * Wraps Universal Image Loader's singleton: init configures it with a 50 MB disk cache and builds
 * shared display options that cache in memory and on disk, and loadImg shows a URL in an ImageView
 * with them. init must run once before loadImg, because options stays null until then.
 */
package xiaoyu.strong.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapManager {
	
	private BitmapManager(){}
	/**
	 * 获取实例 .
	 * 
	 * @return single exemplar
	 */
	public static ImageLoader getInstance(){
		return InnerInstance.instance;
	};
	/**
	 * Holder class, so the ImageLoader singleton is fetched when InnerInstance is first used.
	 */
	private static class InnerInstance{
		private final static ImageLoader instance =ImageLoader.getInstance();
	};
	
	/**
	 * 初始化
	 * @param context
 	 */
	public static void init(Context context){
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
				.memoryCacheExtraOptions(720, 1280)
				.build();
		InnerInstance.instance.init(config);
		options=new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}
	
	private  static DisplayImageOptions options;
	
	public static void loadImg(String url,ImageView v){
		getInstance().displayImage(url, v, options);
	}
	
	
	
}
