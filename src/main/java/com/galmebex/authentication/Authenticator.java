package com.galmebex.authentication;

import com.galmebex.exception.AuthenticationException;
import com.galmebex.session.User;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Contains login helper method
 *
 */
public interface Authenticator {
			
  /**
   * 
   * @param request the incoming request
   * @return the authenticated user
   */
	public User authenticate(HttpServletRequest request) throws AuthenticationException;
			 
	
	
}
