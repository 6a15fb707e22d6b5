/*
 * Keeps one shared key/value store of any objects behind a singleton that is created eagerly.
 * Every method first calls init, so the backing Hashtable is built on first use and callers need
 * no setup step.
 */
package kr.co.lanretra.quickvpngate.util;

import java.util.Hashtable;

public class ParameterManager {

	// 싱글톤
	private static ParameterManager instance = new ParameterManager() ;
	public static ParameterManager getInstance() {
		if(instance == null) {
			instance = new ParameterManager() ;
		}
		
		return instance ;
	}
	
	private Hashtable<String, Object> parameter = null ;

	public void addParameter(String key, Object value) {
		this.init();
		this.parameter.put(key, value) ;
	}
	
	public Object getParameter(String key) {
		this.init();
		// Hashtable rejects null keys, so a null key throws here, and addParameter throws on a
		// null value too.
		if(this.parameter.containsKey(key)) {
			return this.parameter.get(key) ;
		}else{
			// 없다면...
			return null ; 
		}
	}
	
	public void eraise(String key) {
		this.init();
		this.parameter.remove(key) ;
	}
	
	private void init() {
		if(this.parameter == null) {
			this.parameter = new Hashtable<String, Object>() ;
		}
	}
}
