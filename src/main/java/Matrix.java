/**
 * Stores a 4x4 float matrix row by row in aMatrix. Rows 0 to 2, first three elements each, hold
 * the X, Y and Z basis vectors, and row 3 holds the position. The getters build new Vector objects
 * from those elements, and the setters copy a Vector's components in, leaving the fourth column
 * unchanged.
 */
class Matrix
{

	float[] aMatrix = new float[16];
	// [ 0  1  2  3 ]
	// [ 4  5  6  7 ]
	// [ 8  9  10 11 ]
	// [ 12 13 14 15 ]

	Vector GetBaseY()
	{
		return new Vector(aMatrix[4], aMatrix[5], aMatrix[6]);
	}

	void SetPos(Vector Base)
	{
		aMatrix[12] = Base.fX;
		aMatrix[13] = Base.fY;
		aMatrix[14] = Base.fZ;
	}

	void SetBaseZ(Vector Base)
	{
		aMatrix[8] = Base.fX;
		aMatrix[9] = Base.fY;
		aMatrix[10] = Base.fZ;
	}

	void SetBaseX(Vector Base)
	{
		aMatrix[0] = Base.fX;
		aMatrix[1] = Base.fY;
		aMatrix[2] = Base.fZ;
	}

	Vector GetBaseZ()
	{
		return new Vector(aMatrix[8], aMatrix[9], aMatrix[10]);
	}

	Vector GetBaseX()
	{
		return new Vector(aMatrix[0], aMatrix[1], aMatrix[2]);
	}

	Vector GetPos()
	{
		return new Vector(aMatrix[12], aMatrix[13], aMatrix[14]);
	}

	void Identity()
	{
		int i, j;

		for (i = 0; i < 4; i++)
		{
			for (j = 0; j < 4; j++)
			{
				if (i == j)
				{
					// Index 4*i+j addresses row i, column j, so only elements 0, 5, 10 and 15
					// become 1.
					aMatrix[4 * i + j] = 1.f;
				}
				else
				{
					aMatrix[4 * i + j] = 0.f;
				}
			}
		}
	}

	void SetBaseY(Vector Base)
	{
		aMatrix[4] = Base.fX;
		aMatrix[5] = Base.fY;
		aMatrix[6] = Base.fZ;
	}
}
