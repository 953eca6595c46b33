/*
 * Routes runtime-permission results for UserDetailFra by request code: a grant for 1003 opens the
 * photo picker through pmsPhotoSuccess, while denials do nothing and no rationale is ever asked
 * for.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class UserDetailFra$$PermissionProxy implements PermissionProxy<UserDetailFra>
{

	@Override
	public void grant(UserDetailFra host, int requestCode)
	{
		switch (requestCode)
		{
		// Must match the 1003 used by checkPmsPhoto and @PermissionGrant.
		case 1003:
			host.pmsPhotoSuccess();
			break;
		}
	}

	@Override
	public void denied(UserDetailFra host, int requestCode)
	{

	}

	@Override
	public boolean needShowRationale(int requestCode)
	{
		return false;
	}

	@Override
	public void rationale(UserDetailFra host, int requestCode)
	{
	}
}
