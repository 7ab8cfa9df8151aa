/*
 * Customizes Hibernate Tools reverse engineering by wrapping another strategy and changing two of
 * its answers. Class names from the delegate are made singular by a simple suffix rule and given a
 * DO suffix. Column type names are looked up in a resource bundle, and the delegate's type is kept
 * when the bundle has no entry for it.
 */
package com.galmebex.codegen.hibernatetools;

import com.galmebex.log.Logger;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.hibernate.cfg.reveng.DefaultReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.DelegatingReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.ReverseEngineeringStrategy;
import org.hibernate.cfg.reveng.TableIdentifier;

public class SimpleReverseEngineeringStrategy extends DelegatingReverseEngineeringStrategy {

	private static final String S    = "s";
	private static final String IES  = "ies";
	private static final String Y    = "y";
	private static final String DO   = "DO"; 
	private static final String PRIMITIVE_TO_WRAPPER  = "com.galmebex.codegen.hibernatetools.PrimitiveToWrapper";
	
	public SimpleReverseEngineeringStrategy(ReverseEngineeringStrategy delegate) {
		super( delegate );
	}

	/**
	 * For hosts that create the strategy by its class name alone, as the Hibernate Tools Maven
	 * plugin does: the delegate is Hibernate Tools' default strategy.
	 */
	public SimpleReverseEngineeringStrategy() {
		this( new DefaultReverseEngineeringStrategy() );
	}

	public String tableToClassName(TableIdentifier tableIdentifier) {
		Logger.infoMessage(new StringBuilder( "TableName:" ).append( tableIdentifier.getName() ).toString());
		String name = super.tableToClassName( tableIdentifier );
		// Example: Companies becomes Company, then CompanyDO; Users becomes UserDO; Staff, with no
		// trailing s, becomes StaffDO. Only lower-case endings match.
		if ( name.endsWith( IES ) ) {
			name = name.substring( 0, name.length() - 3 );
			name = name.concat( Y );
		} else if ( name.endsWith( S ) ) {
			name = name.substring( 0, name.length() - 1 );
		}				
		name = name.concat(DO);
		Logger.infoMessage(new StringBuilder( "ClassName:" ).append( name ).toString());
		return name;
	}
	
	public String columnToHibernateTypeName(TableIdentifier table, String columnName,
			int sqlType, int length, int precision, int scale,
			boolean nullable, boolean generatedIdentifier) {				
		
		String primitiveType = super.columnToHibernateTypeName( table, columnName, sqlType, length,
				precision, scale, nullable, generatedIdentifier );
		
		// Looked up on each call; getBundle throws MissingResourceException if the bundle itself
		// cannot be found, and that call is outside the try below.
		ResourceBundle bundle = ResourceBundle.getBundle(PRIMITIVE_TO_WRAPPER);
		String wrapperType = null;
		try{
		   wrapperType = bundle.getString(primitiveType);			
		}catch(MissingResourceException e){
			// The bundle has no entry for this type, so the delegate's name is returned unchanged.
			wrapperType = primitiveType;			
		}
		
		return wrapperType;
	}

}
